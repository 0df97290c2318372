/*
 * Row command for the analog clock's hour mode: a click shows a list dialog of items with a title,
 * and the choice goes to a HourModeSelectListener built from this command.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.HourModeSelectListener;

public final class AnalogClockCommand$HourModeCommand implements ObjectCommand {
    final AnalogClockCommand command;

    public AnalogClockCommand$HourModeCommand(AnalogClockCommand command) {
        this.command = command;
    }

    public static AnalogClockCommand getCommand(AnalogClockCommand$HourModeCommand hourModeCommand) {
        return hourModeCommand.command;
    }

    @Override
    public final void onClick(CommandInfo$HintChangedListener listener) {
        // The items come from a string-array resource and the title from a string resource, both
        // looked up by numeric id through the editor activity and the fragment.
        String[] items = this.command.mActivity.getResources().getStringArray(2131558434);
        if(AnalogClockCommand.getClockObject(this.command).getHour_mode().equals("12_hour_analog")) {
        } else if(AnalogClockCommand.getClockObject(this.command).getHour_mode().equals("24_hour_analog")) {
        }

        MyAlertDialog.showItems(this.command.mActivity, this.command.mFragment.getString(2131231107), items, new HourModeSelectListener(this));
    }
}
