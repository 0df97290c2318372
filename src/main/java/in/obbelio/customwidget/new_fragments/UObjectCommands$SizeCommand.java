/*
 * Opens a numeric picker for the object's size. Its limits come from the object rather than from
 * constants, and the current size is the start value. A SizeSetListener holding the row's hint
 * listener receives the result.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.SizeSetListener;

public final class UObjectCommands$SizeCommand implements ObjectCommand {
    final UObjectCommands commands;

    public UObjectCommands$SizeCommand(UObjectCommands commands) {
        this.commands = commands;
    }

    public static UObjectCommands getCommands(UObjectCommands$SizeCommand command) {
        return command.commands;
    }

    @Override
    public final void onClick(final CommandInfo$HintChangedListener listener) {

        SizeSetListener sizeListener = new SizeSetListener(this, listener);
        // Minimum, maximum and current size are each read fresh from the object here, so the
        // picker matches the object's state at the moment the row is tapped.
        MyAlertDialog.showSetValue(commands.mActivity,
                UObjectCommands.getObject(commands).getMinSize(),
                UObjectCommands.getObject(commands).getMaxSize(),
                UObjectCommands.getObject(commands).getSize(), sizeListener);
    }
}
