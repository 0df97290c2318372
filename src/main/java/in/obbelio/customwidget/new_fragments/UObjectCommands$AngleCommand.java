/*
 * Opens a numeric picker for the object's rotation, limited to -180 through 180 and started at the
 * current angle. An AngleSetListener built around this command and the row's hint listener
 * receives the result.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.AngleSetListener;

public final class UObjectCommands$AngleCommand implements ObjectCommand {
    final UObjectCommands commands;

    public UObjectCommands$AngleCommand(UObjectCommands commands) {
        this.commands = commands;
    }

    public static UObjectCommands getCommands(UObjectCommands$AngleCommand command) {
        return command.commands;
    }

    @Override
    public final void onClick(final CommandInfo$HintChangedListener listener) {

        AngleSetListener angleListener = new AngleSetListener(this, listener);

        // If the angle has a fractional part, the int cast drops it toward zero, so 45.7 starts
        // the picker at 45 and -12.9 at -12.
        MyAlertDialog.showSetValue(commands.mActivity,
                -180,
                180,
                (int) UObjectCommands.getObject(commands).getAngle(),
                angleListener);
    }
}
