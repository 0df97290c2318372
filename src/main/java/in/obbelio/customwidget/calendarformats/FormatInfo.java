/*
 * Bundles one format group: a resource id, its format strings, the keys for its text and image
 * formats, and the Calendar field it reads.
 */
package in.obbelio.customwidget.calendarformats;

public class FormatInfo {
	private int resourceId;
	private String textFormat, imageFormat;

	private String[] formatsList;
	private int calendarItemId;
	
	public FormatInfo(int resourceId, String[] formatsList, String textFormat, 
			String imageFormat, int calendarItemId) {
		
		this.resourceId = resourceId;
		this.formatsList = formatsList;
		this.textFormat = textFormat;
		this.imageFormat = imageFormat;
		this.calendarItemId = calendarItemId;
	}

	public int getResourceId() {
		return resourceId;
	}

	/**
	 * Returns the stored array itself, which the shown factories pass straight from static
	 * constants, so callers must not change it.
	 */
	public String[] getFormatsList() {
		return formatsList;
	}

	/**
	 * A null key gives false.
	 */
	public boolean isTextFormat(String key) {
		return textFormat.equals(key);
	}

	public boolean isFormatImage(String key) {
		return imageFormat.equals(key);
	}

	public int getCalendarItemId() {
		return calendarItemId;
	}
}
