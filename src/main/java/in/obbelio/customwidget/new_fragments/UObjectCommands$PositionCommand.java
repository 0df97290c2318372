/*
 * Opens the position setter dialog for the edited object, seeded with its current X and Y. Six
 * listener objects are built, each around this command and the row's hint listener, and the dialog
 * decides which of them fires for each user action.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.PositionSetListener1;
import unnamed.PositionSetListener2;
import unnamed.PositionSetListener3;
import unnamed.PositionSetListener4;
import unnamed.PositionSetListener5;
import unnamed.PositionSetListener6;

public final class UObjectCommands$PositionCommand implements ObjectCommand {
    final UObjectCommands commands;

    public UObjectCommands$PositionCommand(UObjectCommands commands) {
        this.commands = commands;
    }

    public static UObjectCommands getCommands(UObjectCommands$PositionCommand command) {
        return command.commands;
    }

    @Override
    public final void onClick(final CommandInfo$HintChangedListener listener) {

        PositionSetListener1 listener1 = new PositionSetListener1(this, listener);

        PositionSetListener2 listener2 = new PositionSetListener2(this, listener);

        PositionSetListener3 listener3 = new PositionSetListener3(this, listener);

        PositionSetListener4 listener4 = new PositionSetListener4(this, listener);

        PositionSetListener5 listener5 = new PositionSetListener5(this, listener);

        PositionSetListener6 listener6 = new PositionSetListener6(this, listener);

        // Listeners are passed in the order 1, 3, 4, 2, 5, 6, not numerically. Arguments bind by
        // position, so reordering them changes which listener handles which dialog event.
        MyAlertDialog.showPositionSetter(
                commands.mActivity,
                listener1, listener3, listener4, listener2, listener5, listener6,
                UObjectCommands.getObject(commands).getPositionX(), UObjectCommands.getObject(commands).getPositionY());
    }
}
