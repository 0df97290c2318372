/*
 * Opens a numeric picker for the object's opacity, started at its current percentage. The chosen
 * value goes to an AlphaSetListener that holds this command and the row's hint listener.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.AlphaSetListener;

public final class UObjectCommands$AlphaCommand implements ObjectCommand {
    /**
     * Owning command set, which gives this command the edited object and the activity that hosts
     * the dialog.
     */
    final UObjectCommands commands;

    public UObjectCommands$AlphaCommand(UObjectCommands commands) {
        this.commands = commands;
    }

    public static UObjectCommands getCommands(UObjectCommands$AlphaCommand command) {
        return command.commands;
    }

    @Override
    public final void onClick(final CommandInfo$HintChangedListener listener) {

        // Read before the dialog opens so the picker starts at the present opacity, on the same 0
        // to 100 scale as the limits passed below.
        int currentAlpha = UObjectCommands.getObject(commands).getAlphaAsPercent();

        AlphaSetListener alphaListener = new AlphaSetListener(this, listener);
        MyAlertDialog.showSetValue(commands.mActivity,
                0,
                100,
                currentAlpha, alphaListener);
    }
}
