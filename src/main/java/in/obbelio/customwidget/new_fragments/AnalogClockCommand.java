/*
 * Builds the analog clock's section of the object controls list: a header followed by rows for
 * mode, mode options, step mode and hour mode. Each row's command is a nested class that holds
 * this builder. Through it, the command reads the clock with getClockObject and uses the fragment
 * and activity inherited from AbstractCommands.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.object.AnalogclockObject;
import in.obbelio.customwidget.object.CommandInfoWithHint;

import java.util.ArrayList;
import java.util.List;

public class AnalogClockCommand extends AbstractCommands {

	private AnalogclockObject clockObject;

	public static AnalogclockObject getClockObject(AnalogClockCommand command) {
		return command.clockObject;
	}

	public AnalogClockCommand(AnalogclockObject clockObject,
							  ObjectControlsFragment fragment) {
		super(fragment);
		this.clockObject = clockObject;
	}

	@Override
	public List<CommandInfoWithHint> getCommandInfos() {
		// Unlike the arc-mode options screen, no row here gets a hint, and the header row comes
		// first.
		List<CommandInfoWithHint> commandInfos = new ArrayList<CommandInfoWithHint>();
		commandInfos.add(getHeader(mFragment.getString(R.string.clock_settings)));
		commandInfos.add(new CommandInfoWithHint(mFragment
				.getString(R.string.mode), new AnalogClockCommand$ModeCommand(this), false));
		commandInfos.add(new CommandInfoWithHint(mFragment
				.getString(R.string.clock_mode_options), new AnalogClockCommand$OptionsCommand(this), false));
		commandInfos.add(new CommandInfoWithHint(mFragment
				.getString(R.string.step_mode), new AnalogClockCommand$StepModeCommand(this), false));
		commandInfos.add(new CommandInfoWithHint(mFragment
				.getString(R.string.hour_mode), new AnalogClockCommand$HourModeCommand(this), false));
		return commandInfos;
	}

}
