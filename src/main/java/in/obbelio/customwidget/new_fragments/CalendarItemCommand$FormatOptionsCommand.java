/*
 * Opens the options screen that matches the calendar item's format kind when its row is clicked. A
 * text format opens the text format options and an image format opens the image font options. If
 * neither check holds, the click does nothing, and the hint listener is never used.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

public final class CalendarItemCommand$FormatOptionsCommand implements ObjectCommand {

        final CalendarItemCommand calendarItemCommand;

        public CalendarItemCommand$FormatOptionsCommand(CalendarItemCommand calendarItemCommand) {
            this.calendarItemCommand = calendarItemCommand;
        }

        @Override
        public final void onClick(CommandInfo$HintChangedListener hintChangerListener) {

            if (CalendarItemCommand.getCalendarItem(calendarItemCommand).isFormatText())
            {
                calendarItemCommand.mActivity.showCalendarItemTextFormatOptions();
            }
            else if (CalendarItemCommand.getCalendarItem(calendarItemCommand).isFormatImage())
            {
                calendarItemCommand.mActivity.showCalendarItemImageFontsOption();
            }
        }
    }
