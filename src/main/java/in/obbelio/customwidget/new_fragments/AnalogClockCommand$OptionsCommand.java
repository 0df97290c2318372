/*
 * Row command that opens, through the editor activity, the options screen matching the clock's
 * current mode.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

public final class AnalogClockCommand$OptionsCommand implements ObjectCommand {
    final AnalogClockCommand command;

    public AnalogClockCommand$OptionsCommand(AnalogClockCommand command) {
        this.command = command;
    }

    @Override
    public final void onClick(CommandInfo$HintChangedListener listener) {
        // A mode of "analog_standard" opens the standard-mode options and "analog_arc" the
        // arc-mode options; any other mode value makes the click do nothing.
        if(AnalogClockCommand.getClockObject(this.command).getMode().equals("analog_standard")) {
            this.command.mActivity.showAnalogClockStandardModeOptions();
        } else if(AnalogClockCommand.getClockObject(this.command).getMode().equals("analog_arc")) {
            this.command.mActivity.showAnalogClockArcModeOptions();
        }

    }
}
