/*
 * Am/pm formats for a calendar object: the Formatter patterns "%tp" (lowercase marker) and "%Tp"
 * (uppercase), plus a text key. ARRAY lists only the lowercase pattern and the text key, and the
 * series list holds only the lowercase pattern. Both FormatInfo objects target Calendar.AM_PM.
 */
package in.obbelio.customwidget.calendarformats;

import java.util.Calendar;

public class CalendarFormatsConstants$AmpmFormats {
	//TextString, Textformat
	public static final String AM_PM_LOWERCASE = "%tp";
	public static final String AM_PM_UPPERCASE = "%Tp";
	public static final String AM_PM_TEXT = "ampm_text";

	public static final int RESOURCE_ID = 2131558405;
	public static final String[] ARRAY = { "%tp","ampm_text" };
	
	public static final int RESOURCE_ID_SERIES = 2131558406;
	public static final String[] ARRAY_SERIES = { "%tp" };
	
	public static final int ID_AM_PM_LOWERCASE = 0;
	public static final int ID_AM_PM_UPPERCASE = 1;
	public static final int ID_AM_PM_TEXT = 2;
	
	public static FormatInfo getCalendarFormatInfo() {
		return new FormatInfo(2131558405, ARRAY, "ampm_text", "calendar_object_image_format", Calendar.AM_PM);
	}
	public static FormatInfo getCalendarFormatInfoSeries() {
		return new FormatInfo(2131558406, ARRAY_SERIES, "ampm_text", "calendar_object_image_format", Calendar.AM_PM);
	}
	
}
