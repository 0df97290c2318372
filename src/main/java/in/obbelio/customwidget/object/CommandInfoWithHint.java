/*
 * Extends a command entry with a Hint that starts as Hint.getBlankHint(). The copyFrom overload
 * copies the base fields and then the hint.
 */
package in.obbelio.customwidget.object;

public class CommandInfoWithHint extends CommandInfo { 
	
	private Hint hint;
	
	public CommandInfoWithHint(String name, ObjectCommand command, boolean separator){
		super(name, command, separator);
		hint = Hint.getBlankHint();
	}
	
	public void setHint(Hint hint) {
		this.hint = hint;
	}

	public Hint hint(){
		return hint;
	}

    public void copyFrom(CommandInfoWithHint commandInfo) {
        // The cast selects the base-class copyFrom; calling copyFrom here without it would call
        // this method again endlessly.
        copyFrom((CommandInfo)commandInfo);
        this.hint = commandInfo.hint();
    }
}
