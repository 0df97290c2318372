/*
 * Minute formats: "%TM" gives the two-digit minute 00–59, and upper-casing has no effect on
 * digits, so five past the hour renders "05". Text and image keys follow. The plain FormatInfo
 * treats "minute_image" as its image format, and the series one uses the shared image key. Both
 * read Calendar.MINUTE.
 */
package in.obbelio.customwidget.calendarformats;

import java.util.Calendar;

public class CalendarFormatsConstants$MinuteFormats {
	//TextString, Textformat
	public static final String MINUTE = "%TM";
	public static final String MINUTE_TEXT = "minute_text";
	public static final String MINUTE_IMAGE = "minute_image";

	public static final int RESOURCE_ID = 2131558403;
	public static final String[] ARRAY = { "%TM","minute_text","minute_image" };
	
	public static final int RESOURCE_ID_SERIES = 2131558404;
	public static final String[] ARRAY_SERIES = { "%TM" };
	
	public static final int ID_MINUTE = 0;
	public static final int ID_MINUTE_TEXT = 1;
	public static final int ID_MINUTE_IMAGE = 2;

	public static FormatInfo getCalendarFormatInfo() {
		return new FormatInfo(2131558403, ARRAY, "minute_text", "minute_image", Calendar.MINUTE);
	}
	
	public static FormatInfo getCalendarFormatInfoSeries() {
		return new FormatInfo(RESOURCE_ID_SERIES, ARRAY_SERIES, "minute_text", "calendar_object_image_format", Calendar.MINUTE);
	}

}
