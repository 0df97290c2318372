/*
 * Date layout choices built by MyString.getPermutations over the letters d, m, y and w. They carry
 * -1 for both the resource id and the Calendar field.
 */
package in.obbelio.customwidget.calendarformats;

import in.obbelio.utility.MyString;

public class CalendarFormatsConstants$DateLayoutFormats {
	public static final int RESOURCE_ID = -1;
	public static final String[] ARRAY = MyString.getPermutations(new String [] {"d","m","y","w"});
	
	public static FormatInfo getDateLayoutInfo() {
		return new FormatInfo(-1, ARRAY, "no_text_format", "no_image_format", -1);
	}
	
}
