/*
 * Builds the editing rows for a TimeObject: a title row, then a format row and a separator row,
 * each with a hint taken from the object's current state. The two command classes reach the
 * private time object and the hint builders through the static getTimeObject, formatHintOf and
 * separatorHintOf methods. They use these to apply an edit and then refresh their own row.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.object.CommandInfoWithHint;
import in.obbelio.customwidget.object.Hint;
import in.obbelio.customwidget.object.TimeObject;

import java.util.ArrayList;
import java.util.List;

public class TimeObjectCommand extends AbstractCommands {

	private TimeObject timeObject;

	/**
	 * Static accessor for the separate command classes, which cannot read the private field.
	 */
	public static TimeObject getTimeObject(TimeObjectCommand command) {
		return command.timeObject;
	}

	public TimeObjectCommand(TimeObject timeObject,
							 ObjectControlsFragment parent) {
		super(parent);
		this.timeObject = timeObject;
		
	}

	@Override
	public List<CommandInfoWithHint> getCommandInfos() {
		List<CommandInfoWithHint> commandInfoWithHints = new ArrayList<>();
 
		// Title row: it has no command and the flag is true.
		commandInfoWithHints.add(new CommandInfoWithHint(mFragment
		        .getString(R.string.time_properties), null, true));
		                
        CommandInfoWithHint info = new CommandInfoWithHint(  
                mFragment.getString(R.string.time_format),
                new TimeObjectCommand$FormatCommand(this), false);
        info.setHint(getFormatHint());
    	commandInfoWithHints.add(info);
    	          	        
        info = new CommandInfoWithHint(mFragment
                .getString(R.string.time_separator),
                new TimeObjectCommand$SeparatorCommand(this), false);
    	info.setHint(getSeparatorHint());
        commandInfoWithHints.add(info);
        
        return commandInfoWithHints;      	
	}
	
	public static Hint formatHintOf(TimeObjectCommand command) {
		return command.getFormatHint();
	}
	
	private Hint getFormatHint() {
		// getFormatPositionInList indexes the array from getFormats; a position past the end
		// throws ArrayIndexOutOfBoundsException, so position 3 fails on a three-entry array.
		return Hint.getTextHint(timeObject
                .getFormats()[timeObject.getFormatPositionInList()]);
	}
	
	public static Hint separatorHintOf(TimeObjectCommand command) {
		return command.getSeparatorHint();
	}
	
	private Hint getSeparatorHint() {
		return Hint.getTextHint(timeObject.getSeparator());
	}
}
