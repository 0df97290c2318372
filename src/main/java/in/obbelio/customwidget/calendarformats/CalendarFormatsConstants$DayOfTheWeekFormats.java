/*
 * Day of week formats as Formatter patterns: "%tA" gives the full weekday name and "%ta" the
 * abbreviated one, and the "%T" forms upper-case the result. A text key is also defined. ARRAY and
 * the series list hold only the lowercase-t patterns, and the series list also leaves out the text
 * key. The ID constants number all five strings, so ID_DAY_OF_THE_WEEK_TEXT is 4 while ARRAY has
 * three entries. Both objects read Calendar.DAY_OF_WEEK.
 */
package in.obbelio.customwidget.calendarformats;

import java.util.Calendar;

public class CalendarFormatsConstants$DayOfTheWeekFormats {
	//TextString, Textformat
	public static final String FULL_DAY_OF_THE_WEEK = "%tA";
	public static final String FULL_DAY_OF_THE_WEEK_UPPERCASE = "%TA";
	public static final String SHORT_DAY_OF_THE_WEEK = "%ta";
	public static final String SHORT_DAY_OF_THE_WEEK_UPPERCASE = "%Ta";
	public static final String DAY_OF_THE_WEEK_TEXT = "day_of_the_week_text";

	public static final int RESOURCE_ID = 2131558411;
	public static final String[] ARRAY = { "%tA","%ta","day_of_the_week_text" };
	
	public static final int RESOURCE_ID_SERIES = 2131558412;
	public static final String[] ARRAY_SERIES = { "%tA","%ta" };
	
	public static final int ID_FULL_DAY_OF_THE_WEEK = 0;
	public static final int ID_FULL_DAY_OF_THE_WEEK_UPPERCASE = 1;
	public static final int ID_SHORT_DAY_OF_THE_WEEK = 2;
	public static final int ID_SHORT_DAY_OF_THE_WEEK_UPPERCASE = 3;
	public static final int ID_DAY_OF_THE_WEEK_TEXT = 4;

	public static FormatInfo getCalendarFormatInfo() {
		return new FormatInfo(2131558411, ARRAY, "day_of_the_week_text", "calendar_object_image_format", Calendar.DAY_OF_WEEK);
	}
	
	public static FormatInfo getCalendarFormatInfoSeries() {
		return new FormatInfo(RESOURCE_ID_SERIES, ARRAY_SERIES, "day_of_the_week_text", "calendar_object_image_format", Calendar.DAY_OF_WEEK);
	}

}
