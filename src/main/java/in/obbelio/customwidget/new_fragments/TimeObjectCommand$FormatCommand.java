/*
 * Lets the user pick the time format. A click lists the time object's getFormats in
 * MyAlertDialog.showItems, with the time_format_info text. The callback stores the chosen position
 * and reports formatHintOf, which reads the format at that position back.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo.HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

public final class TimeObjectCommand$FormatCommand implements ObjectCommand {
    final TimeObjectCommand command;

    public TimeObjectCommand$FormatCommand(TimeObjectCommand command) {
        this.command = command;
    }

    @Override
    public final void onClick(HintChangedListener commandOperatedListener) {
        final HintChangedListener commandOperatedListener1 = commandOperatedListener; 
        CharSequence[] formats = TimeObjectCommand.getTimeObject(command)
        .getFormats();
        MyAlertDialog.showItems (command.mActivity,
        		command.mFragment.getString(R.string.time_format_info),
        		formats, (dialog, which) -> {
                    // Only the position is stored, so getFormats must keep the same order at hint
                    // time for the hint to match the choice.
                    TimeObjectCommand.getTimeObject(command).setFormatPositionInList(which);
                    commandOperatedListener1.commandOperated(TimeObjectCommand.formatHintOf(command));

                });
    }	                	 
}
