/*
 * Row command for the analog clock's mode: a click shows a list dialog of items with a title, and
 * the choice goes to a ModeSelectListener built from this command.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.ModeSelectListener;

public final class AnalogClockCommand$ModeCommand implements ObjectCommand {
    final AnalogClockCommand command;

    public AnalogClockCommand$ModeCommand(AnalogClockCommand command) {
        this.command = command;
    }

    public static AnalogClockCommand getCommand(AnalogClockCommand$ModeCommand modeCommand) {
        return modeCommand.command;
    }

    @Override
    public final void onClick(CommandInfo$HintChangedListener listener) {
        // The items come from a string-array resource and the title from a string resource, both
        // looked up by numeric id through the editor activity and the fragment.
        String[] items = this.command.mActivity.getResources().getStringArray(2131558432);
        if(AnalogClockCommand.getClockObject(this.command).getMode().equals("analog_standard")) {
        } else if(AnalogClockCommand.getClockObject(this.command).getMode().equals("analog_arc")) {
        }

        MyAlertDialog.showItems(this.command.mActivity, this.command.mFragment.getString(2131231105), items, new ModeSelectListener(this));
    }
}
