/*
 * Opens a numeric picker for the week bar's horizontal spacing, limited to 0 through 400 and
 * started at the current spacing. A HorizontalSpacingSetListener holding this command and the
 * row's hint listener receives the result.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.HorizontalSpacingSetListener;

public final class WeekBarCommand$HorizontalSpzcingCommand implements ObjectCommand {
    final WeekBarCommand command;

    public WeekBarCommand$HorizontalSpzcingCommand(WeekBarCommand command) {
        this.command = command;
    }

    public static WeekBarCommand getCommand(WeekBarCommand$HorizontalSpzcingCommand spacingCommand) {
        return spacingCommand.command;
    }

    @Override
    public final void onClick(final CommandInfo$HintChangedListener listener) {

        HorizontalSpacingSetListener horizontalSpacingListener = new HorizontalSpacingSetListener(this, listener);
        // The start value is read from the object at click time, so repeated taps show the latest
        // spacing.
        MyAlertDialog.showSetValue(command.mActivity,
                0,
                400,
                WeekBarCommand.getObject(command).getHorizontalSpacing(), horizontalSpacingListener);
    }
}
