/*
 * Shows a list dialog of the calendar item's formats, titled with the format string, when its row
 * is clicked. The chosen entry goes to a FormatSelectListener built from this command and the
 * row's hint listener.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.FormatSelectListener;

public final class CalendarItemCommand$FormatCommand implements ObjectCommand {

        final CalendarItemCommand calendarItemCommand;

        public CalendarItemCommand$FormatCommand(CalendarItemCommand calendarItemCommand) {
            this.calendarItemCommand = calendarItemCommand;
        }

        /**
         * Static accessor that returns the owning CalendarItemCommand; the command is passed in as
         * the argument.
         */
        public static CalendarItemCommand getCalendarItemCommand(CalendarItemCommand$FormatCommand command) {
            return command.calendarItemCommand;
        }

        @Override
        public final void onClick(CommandInfo$HintChangedListener hintChangerListener) {

            CharSequence[] items;
            // The list is read from the item at click time, so it matches the item's current set
            // of formats.
            items = CalendarItemCommand.getCalendarItem(calendarItemCommand).getFormats();

            MyAlertDialog.showItems( calendarItemCommand.mActivity,
                    calendarItemCommand.mFragment.getString(R.string.format), items,
                    new FormatSelectListener(this, hintChangerListener));
        }
    }
