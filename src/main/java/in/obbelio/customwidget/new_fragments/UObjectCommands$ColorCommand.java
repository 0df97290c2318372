/*
 * Opens the color setter for the edited object, starting from its current color. Selection goes to
 * a ColorSelectListener holding the row's hint listener, while cancelling goes to a
 * ColorCancelListener that is given only this command.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.fragments.ColorSetter;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.ColorCancelListener;
import unnamed.ColorSelectListener;

public final class UObjectCommands$ColorCommand implements ObjectCommand {
    final UObjectCommands commands;

    public UObjectCommands$ColorCommand(UObjectCommands commands) {
        this.commands = commands;
    }

    public static UObjectCommands getCommands(UObjectCommands$ColorCommand command) {
        return command.commands;
    }

    @Override
    public final void onClick(final CommandInfo$HintChangedListener listener) {
        ColorSelectListener onSelectColorButtonClick = new ColorSelectListener(this, listener);
        ColorCancelListener onCancelColorButtonClick = new ColorCancelListener(this);
        // The object itself goes to the ColorSetter, and its color is read again for setColor, so
        // the setter opens on the object's present value.
        new ColorSetter(commands.mActivity, UObjectCommands.getObject(commands), onSelectColorButtonClick, onCancelColorButtonClick).setColor(UObjectCommands.getObject(commands).getColor());
    }
}
