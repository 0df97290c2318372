/*
 * Opens a numeric picker for the week bar's vertical spacing, limited to 0 through 400 and started
 * at the current spacing. A VerticalSpacingSetListener holding this command and the row's hint
 * listener receives the result.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.VerticalSpacingSetListener;

public final class WeekBarCommand$VerticalSpacingCommand implements ObjectCommand {
    final WeekBarCommand command;

    public WeekBarCommand$VerticalSpacingCommand(WeekBarCommand command) {
        this.command = command;
    }

    public static WeekBarCommand getCommand(WeekBarCommand$VerticalSpacingCommand spacingCommand) {
        return spacingCommand.command;
    }

    @Override
    public final void onClick(final CommandInfo$HintChangedListener listener) {

        VerticalSpacingSetListener verticalSpacingListener = new VerticalSpacingSetListener(this, listener);
        // The start value is read from the object at click time, so repeated taps show the latest
        // spacing.
        MyAlertDialog.showSetValue(command.mActivity,
                0,
                400,
                WeekBarCommand.getObject(command).getVerticalSpacing(), verticalSpacingListener);
    }
}
