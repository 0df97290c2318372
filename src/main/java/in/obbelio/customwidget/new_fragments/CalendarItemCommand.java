/*
 * Builds the controls list for a calendar item: a header row, a row that opens the format chooser,
 * and a row that opens the options for the current format kind. Only the format row gets a hint,
 * built from the format currently selected in the item.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.object.CalendarItemObject;
import in.obbelio.customwidget.object.CommandInfoWithHint;
import in.obbelio.customwidget.object.Hint;

import java.util.ArrayList;
import java.util.List;

public class CalendarItemCommand extends AbstractCommands {

    private CalendarItemObject calendarItem;

    /**
     * Static accessor that the nested command classes use to reach the item; the command is passed
     * in as the argument.
     */
    public static CalendarItemObject getCalendarItem(CalendarItemCommand calendarItemCommand)
    {
        return calendarItemCommand.calendarItem;
    }

    public CalendarItemCommand(CalendarItemObject calendarItem, ObjectControlsFragment fragment)
    {
        super(fragment);
        this.calendarItem = calendarItem;
    }

    @Override
    public List<CommandInfoWithHint> getCommandInfos() {

        List<CommandInfoWithHint> list = new ArrayList<CommandInfoWithHint>();

        list.add(new CommandInfoWithHint(mFragment.getString(R.string.textLabel),
                null, true));

        CommandInfoWithHint formatCommand = new CommandInfoWithHint(mFragment.getString
                (R.string.textLabel), new CalendarItemCommand$FormatCommand(this), false);
        formatCommand.setHint(formatHint());
        list.add (formatCommand);

        CommandInfoWithHint formatOptionCommand = new CommandInfoWithHint(mFragment.getString
                (R.string.formatOptions), new CalendarItemCommand$FormatOptionsCommand(this), false);

        list.add(formatOptionCommand);

        return list;
    }

    public static Hint getFormatHint(CalendarItemCommand calendarItemCommand)
    {
        return calendarItemCommand.formatHint();
    }

    /**
     * A negative position means no format is selected, which gives an empty text hint. Otherwise
     * the hint is that entry of getFormats(), e.g. position 2 gives getFormats()[2].
     */
    private Hint formatHint()
    {
        int formatPositionInList = calendarItem.getFormatPositionInList();
        String format = "";
        if (formatPositionInList >= 0)
            format = calendarItem.getFormats()[formatPositionInList];

        return Hint.getTextHint(format);
    }

}
