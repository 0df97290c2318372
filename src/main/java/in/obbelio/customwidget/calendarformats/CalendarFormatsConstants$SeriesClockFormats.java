/*
 * Series clock choices are stored as the codes "0" to "5", one per constant, with matching int
 * IDs. ARRAY offers only "0", "2", "4" and "5". The FormatInfo ties no Calendar field (-1) to them
 * and uses "series_text" as its text key.
 */
package in.obbelio.customwidget.calendarformats;

public class CalendarFormatsConstants$SeriesClockFormats {
	public static final String _00_12_am = "0";
	public static final String _00_12_AM = "1";
	public static final String _0_12_am = "2";
	public static final String _0_12_AM = "3";
	public static final String _00_24 = "4";
	public static final String _0_24 = "5";

	public static final int RESOURCE_ID = 2131558415;
	public static final String[] ARRAY = { "0","2","4","5" };
	
	public static final int ID_00_12_am = 0;
	public static final int ID_00_12_AM = 1;
	public static final int ID_0_12_am = 2;
	public static final int ID_0_12_AM = 3;
	public static final int ID_00_24 = 4;
	public static final int ID_0_24 = 5;

	public static FormatInfo getCalendarFormatInfo() {
		return new FormatInfo(2131558415, ARRAY, "series_text", "calendar_object_image_format", -1);
	}
}
