/*
 * Shows a list dialog of the format choices the week bar object offers, titled with the
 * select_format string. The pick goes to a FormatSelectListener holding this command and the row's
 * hint listener.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.FormatSelectListener;

public final class WeekBarCommand$FormatCommand implements ObjectCommand {
    final WeekBarCommand command;

    public WeekBarCommand$FormatCommand(WeekBarCommand command) {
        this.command = command;
    }

    public static WeekBarCommand getCommand(WeekBarCommand$FormatCommand formatCommand) {
        return formatCommand.command;
    }

    @Override
    public final void onClick(final CommandInfo$HintChangedListener listener) {

        // Formats come from the object on each click, from the same array that formatHint indexes,
        // so the dialog and the hint share one ordering.
        CharSequence[] formats = WeekBarCommand.getObject(command).getFormats();

        FormatSelectListener formatListener = new FormatSelectListener(this, listener);

        MyAlertDialog.showItems(
                command.mActivity,
                command.mFragment.getString(R.string.select_format),
                formats,
                formatListener
        );
    }
}
