/*
 * Opens a numeric picker for the horizontal offset of the object's text shadow, limited to -500
 * through 500. The shadow instance read here is handed to the DxSetListener along with the row's
 * hint listener, so the listener works on that same shadow.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.ObjectShadow;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.DxSetListener;

public final class UObjectCommands$DxCommand implements ObjectCommand {
    final UObjectCommands commands;

    public UObjectCommands$DxCommand(UObjectCommands commands) {
        this.commands = commands;
    }

    public static UObjectCommands getCommands(UObjectCommands$DxCommand command) {
        return command.commands;
    }

    @Override
    public final void onClick(final CommandInfo$HintChangedListener listener) {
        final ObjectShadow shadow = UObjectCommands.getObject(commands).getTextShadow();
        // Any fraction is dropped toward zero by the cast, so an offset of 12.6 starts the picker
        // at 12.
        int currentValue = (int) shadow.getDx();
        DxSetListener shadowDxListener = new DxSetListener(this, shadow, listener);
        MyAlertDialog.showSetValue(commands.mActivity,
                -500,
                500,
                currentValue, shadowDxListener);
    }
}
