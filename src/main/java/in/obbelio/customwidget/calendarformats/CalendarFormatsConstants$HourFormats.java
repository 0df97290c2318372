/*
 * Hour formats: "%tH" (00–23) and "%tI" (01–12) use leading zeros, while "%tk" (0–23) and "%tl"
 * (1–12) do not. So 9 p.m. renders as "21", "09", "21" and "9". Text and image keys close the
 * list. The series variant keeps the four patterns and uses the shared image key. The plain
 * variant matches "hour_image" as its image format. Both read Calendar.HOUR_OF_DAY.
 */
package in.obbelio.customwidget.calendarformats;

import java.util.Calendar;

public class CalendarFormatsConstants$HourFormats {
	//TextString, Textformat
	public static final String HOUR_24_LEADING_ZERO = "%tH";
	public static final String HOUR_12_LEADING_ZERO = "%tI";
	public static final String HOUR_24_NO_LEADING_ZERO = "%tk";
	public static final String HOUR_12_NO_LEADING_ZERO = "%tl";
	public static final String HOUR_TEXT = "hour_text";
	public static final String HOUR_IMAGE = "hour_image";

	public static final int RESOURCE_ID = 2131558401;
	public static final String[] ARRAY = { "%tH","%tI",
		"%tk","%tl","hour_text","hour_image" };
	
	public static final int RESOURCE_ID_SERIES = 2131558402;
	public static final String[] ARRAY_SERIES = { "%tH","%tI",
		"%tk","%tl" };
	
	public static final int ID_HOUR_24_LEADING_ZERO = 0;
	public static final int ID_HOUR_12_LEADING_ZERO = 1;
	public static final int ID_HOUR_24_NO_LEADING_ZERO = 2;
	public static final int ID_HOUR_12_NO_LEADING_ZERO = 3;
	public static final int ID_HOUR_TEXT = 4;
	public static final int ID_HOUR_IMAGE = 5;

	public static FormatInfo getCalendarFormatInfo() {
		return new FormatInfo(2131558401, ARRAY, "hour_text", "hour_image", Calendar.HOUR_OF_DAY);
	}
	public static FormatInfo getCalendarFormatInfoSeries() {
		return new FormatInfo(RESOURCE_ID_SERIES, ARRAY_SERIES, "hour_text", "calendar_object_image_format", Calendar.HOUR_OF_DAY);
	}
}
