/*
 * Holds one command entry: its display name, the ObjectCommand it runs, whether it is a separator,
 * and a hidden flag that is set after construction. copyFrom overwrites all four fields from
 * another entry and shares its command reference rather than copying it.
 */
package in.obbelio.customwidget.object;

public class CommandInfo {
    private String name;
    private ObjectCommand command;
    private boolean separator;
    /**
     * False until setIsHidden is called.
     */
    private boolean hidden;

    public CommandInfo(String name, ObjectCommand command, boolean separator) {
        this.name = name;
        this.command = command;
        this.separator = separator;
    }

    public String name() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ObjectCommand command() {
        return command;
    }

    public boolean isSeparator() {
        return separator;
    }

    public void setIsHidden(boolean isHidden) {
        this.hidden = isHidden;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void copyFrom(CommandInfo commandInfo) {
        this.name = commandInfo.name();
        this.command = commandInfo.command();
        this.separator = commandInfo.isSeparator();
        this.hidden = commandInfo.isHidden();
    }
}
