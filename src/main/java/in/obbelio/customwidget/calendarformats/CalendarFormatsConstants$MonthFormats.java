/*
 * Month formats: "%tB" gives the full name, "%tb" the abbreviated name and "%tm" the two-digit
 * number 01–12. The "%T" forms upper-case the names, and a text key is also defined. ARRAY omits
 * the uppercase forms, and the series list also drops the text key, while the IDs number all six
 * strings. Both objects carry Calendar.MONTH, whose values count from zero, unlike the 01–12 that
 * "%tm" prints.
 */
package in.obbelio.customwidget.calendarformats;

import java.util.Calendar;

public class CalendarFormatsConstants$MonthFormats {
	//TextString, Textformat
	public static final String FULL_MONTH = "%tB";
	public static final String FULL_MONTH_UPPERCASE = "%TB";
	public static final String SHORT_MONTH = "%tb";
	public static final String SHORT_MONTH_UPPERCASE = "%Tb";
	public static final String MONTH_TWO_DIGITS = "%tm";
	public static final String MONTH_TEXT = "month_text";

	public static final int RESOURCE_ID = 2131558409;
	public static final String[] ARRAY = { "%tB","%tb",
		"%tm","month_text" };
	
	public static final int RESOURCE_ID_SERIES = 2131558410;
	public static final String[] ARRAY_SERIES = { "%tB","%tb",
		"%tm" };
	
	public static final int ID_FULL_MONTH = 0;
	public static final int ID_FULL_MONTH_UPPERCASE = 1;
	public static final int ID_SHORT_MONTH = 2;
	public static final int ID_SHORT_MONTH_UPPERCASE = 3;
	public static final int ID_MONTH_TWO_DIGITS = 4;
	public static final int ID_MONTH_TEXT = 5;

	public static FormatInfo getCalendarFormatInfo() {
		return new FormatInfo(2131558409, ARRAY, "month_text", "calendar_object_image_format", Calendar.MONTH);
	}
	public static FormatInfo getCalendarFormatInfoSeries() {
		return new FormatInfo(RESOURCE_ID_SERIES, ARRAY_SERIES, "month_text", "calendar_object_image_format", Calendar.MONTH);
	}

}
