/*
 * Day of month formats: "%td" pads to two digits and "%te" does not, so the 7th gives "07" and
 * "7". A text key completes the list, and the series variant drops it. Both FormatInfo objects
 * read Calendar.DAY_OF_MONTH and share the same text and image keys.
 */
package in.obbelio.customwidget.calendarformats;

import java.util.Calendar;

public class CalendarFormatsConstants$DayOfTheMonthFormats {
	//TextString, Textformat
	public static final String DAY_OF_THE_MONTH_LEADING_ZEROS = "%td";
	public static final String DAY_OF_THE_MONTH_NO_LEADING_ZEROS = "%te";
	public static final String DAY_OF_THE_MONTH_TEXT = "day_of_the_month_text";

	public static final int RESOURCE_ID = 2131558413;
	public static final String[] ARRAY = { "%td","%te","day_of_the_month_text" };
	
	public static final int RESOURCE_ID_SERIES = 2131558414;
	public static final String[] ARRAY_SERIES = { "%td","%te" };
	
	public static final int ID_DAY_OF_THE_MONTH_LEADING_ZEROS = 0;
	public static final int ID_DAY_OF_THE_MONTH_NO_LEADING_ZEROS = 1;
	public static final int ID_DAY_OF_THE_MONTH_TEXT = 2;

	public static FormatInfo getCalendarFormatInfo() {
		// Passes the literal value of RESOURCE_ID.
		return new FormatInfo(2131558413, ARRAY, "day_of_the_month_text", "calendar_object_image_format", Calendar.DAY_OF_MONTH);
	}
	
	public static FormatInfo getCalendarFormatInfoSeries() {
		return new FormatInfo(RESOURCE_ID_SERIES, ARRAY_SERIES, "day_of_the_month_text", "calendar_object_image_format", Calendar.DAY_OF_MONTH);
	}

}
