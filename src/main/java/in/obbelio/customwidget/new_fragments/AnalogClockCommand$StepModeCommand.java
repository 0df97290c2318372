/*
 * Row command for the analog clock's step mode: a click shows a list dialog of items with a title,
 * and the choice goes to a StepModeSelectListener built from this command.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.StepModeSelectListener;

public final class AnalogClockCommand$StepModeCommand implements ObjectCommand {
    final AnalogClockCommand command;

    public AnalogClockCommand$StepModeCommand(AnalogClockCommand command) {
        this.command = command;
    }

    public static AnalogClockCommand getCommand(AnalogClockCommand$StepModeCommand stepModeCommand) {
        return stepModeCommand.command;
    }

    @Override
    public final void onClick(CommandInfo$HintChangedListener listener) {
        // The items come from a string-array resource and the title from a string resource, both
        // looked up by numeric id through the editor activity and the fragment.
        String[] items = this.command.mActivity.getResources().getStringArray(2131558433);
        if(AnalogClockCommand.getClockObject(this.command).getStep_mode().equals("1_min-step")) {
        } else if(AnalogClockCommand.getClockObject(this.command).getStep_mode().equals("5_min_step")) {
        }

        MyAlertDialog.showItems(this.command.mActivity, this.command.mFragment.getString(2131231108), items, new StepModeSelectListener(this));
    }
}
