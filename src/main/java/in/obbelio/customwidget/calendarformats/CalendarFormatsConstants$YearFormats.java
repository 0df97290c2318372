/*
 * Year formats: "%ty" prints the last two digits of the year and "%tY" prints at least four
 * digits. A text key is also defined, and the series list leaves it out. Both FormatInfo objects
 * read Calendar.YEAR and share the same text and image keys.
 */
package in.obbelio.customwidget.calendarformats;

import java.util.Calendar;

public class CalendarFormatsConstants$YearFormats {
	//TextString, Textformat
	public static final String YEAR_TWO_DIGITS = "%ty";
	public static final String YEAR_FOUR_DIGITS = "%tY";
	public static final String YEAR_TEXT = "year_text";

	public static final int RESOURCE_ID = 2131558407;
	public static final String[] ARRAY = { "%ty","%tY","year_text" };
	
	public static final int RESOURCE_ID_SERIES = 2131558408;
	public static final String[] ARRAY_SERIES = { "%ty","%tY" };
	
	public static final int ID_YEAR_TWO_DIGITS = 0;
	public static final int ID_YEAR_FOUR_DIGITS = 1;
	public static final int ID_YEAR_TEXT = 2;

	public static FormatInfo getCalendarFormatInfo() {
		return new FormatInfo(2131558407, ARRAY, "year_text", "calendar_object_image_format", Calendar.YEAR);
	}
	public static FormatInfo getCalendarFormatInfoSeries() {
		return new FormatInfo(RESOURCE_ID_SERIES, ARRAY_SERIES, "year_text", "calendar_object_image_format", Calendar.YEAR);
	}
}
