/*
 * Renders the current date as one line of text. It formats day, month, year and weekday pieces and
 * joins them in the order a layout string gives. Each piece's format, and the layout, are held in
 * a FormatImplementation that can be set by pattern or by list position and that reads and writes
 * its own JSON. draw rebuilds the text with setText on every call before TextObject draws it.
 * Separators and formats round-trip through writeJson and readJson under matching key names.
 */
package in.obbelio.customwidget.object;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;

import in.obbelio.customwidget.calendarformats.CalendarFormatsConstants.DateLayoutFormats;
import in.obbelio.customwidget.calendarformats.CalendarFormatsConstants.DayOfTheMonthFormats;
import in.obbelio.customwidget.calendarformats.CalendarFormatsConstants.DayOfTheWeekFormats;
import in.obbelio.customwidget.calendarformats.CalendarFormatsConstants.MonthFormats;
import in.obbelio.customwidget.calendarformats.CalendarFormatsConstants.YearFormats;
import in.obbelio.customwidget.new_fragments.DateObjectCommand;
import in.obbelio.customwidget.new_fragments.ObjectControlsFragment;
import in.obbelio.utility.JsonReader;
import in.obbelio.utility.JsonToken;
import in.obbelio.utility.JsonWriter;
import in.obbelio.utility.MyDateCalendar;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DateObject extends TextObject {
	
	/**
	 * Appended after the first, second and third layout characters respectively; nothing follows
	 * the fourth or any later character.
	 */
	private String separator;
	private String separator2;
	private String separator3;

	/**
	 * Each wraps one piece's format together with the format series it is built from; construction
	 * passes the java.util.Formatter date patterns %td, %Tb, %tY and %ta, plus dmyw for the
	 * layout.
	 */
	private FormatImplementation dayFormatImplementation;
	private FormatImplementation monthFormatImplementation;
	private FormatImplementation yearFormatImplementation;
	private FormatImplementation weekdayFormatImplementation;
	private FormatImplementation layoutFormatImplementation;
	
	public DateObject(int id, TextPaint textPaint, Context context,
			SkinEntry skinEntry, OldWidgetInfo widgetInfo) {
		super(id, textPaint, context, skinEntry, widgetInfo);
		
		dayFormatImplementation = new FormatImplementation(context, "%td", DayOfTheMonthFormats.getCalendarFormatInfoSeries());
		monthFormatImplementation = new FormatImplementation(context, "%Tb", MonthFormats.getCalendarFormatInfoSeries());
		yearFormatImplementation = new FormatImplementation(context, "%tY", YearFormats.getCalendarFormatInfoSeries());
		weekdayFormatImplementation = new FormatImplementation(context, "%ta", DayOfTheWeekFormats.getCalendarFormatInfoSeries());
		// The layout uses the FormatImplementationForDateLayout subclass with date layout info
		// rather than a calendar format series.
		layoutFormatImplementation = new FormatImplementationForDateLayout(context, "dmyw", DateLayoutFormats.getDateLayoutInfo());
		
		separator = " ";
		separator2 = " ";
		separator3 = ",";
	}
	
	@Override
	public void draw(Canvas canvas) {
		
		// A fresh Calendar on each draw means the text shows the date at drawing time, in the
		// default time zone.
		Calendar calendar = Calendar.getInstance();
		
		// MyDateCalendar's locale, not the device default, decides month and weekday names; %Tb,
		// for instance, gives the abbreviated month name in upper case.
		Locale locale = MyDateCalendar.getLocale();
		String day = String.format(locale, getDayFormat(), calendar);
		String month = String.format(locale, getMonthFormat(), calendar);
		String year = String.format(locale, getYearFormat(), calendar);
		String weekday = String.format(locale, getWeekdayFormat(), calendar);
		
		StringBuilder dateLayoutBuilder = new StringBuilder();
		
		// Each layout character picks a piece: d, m, y and w append day, month, year and weekday.
		// Any other character appends no piece but still gets the separator for its position.
		char[] layouts = getLayoutFormat().toCharArray();
		int counter = 0;
		
		for(char layout : layouts){
			if(layout == 'd'){
				dateLayoutBuilder.append(day);
			}
			if(layout == 'm'){
				dateLayoutBuilder.append(month);
			}
			if(layout == 'y'){
				dateLayoutBuilder.append(year);
			}
			if(layout == 'w'){
				dateLayoutBuilder.append(weekday);
			}
			
		// counter is the character's position. With layout dmyw and the default separators the
		// result is day, space, month, space, year, comma, weekday. A two-character layout such as
		// dm ends with separator2 after the month.
		dateLayoutBuilder.append(counter == 0 ? separator : counter == 1 ? separator2 : counter == 2 ? separator3 : "");
			
		counter++;
			
		}
		
		// setText has to come before super.draw so the parent draws the freshly built text.
		setText(dateLayoutBuilder.toString());
		
		super.draw(canvas);
	}

	
	
	// --------------------Formats------------------------------------

	public String getDayFormat() {
		return dayFormatImplementation.getFormat();
	}

	/**
	 * The String setter takes a format pattern and the int setter a position, the counterpart of
	 * getDayFormatPositionInList; the month, year, weekday and layout groups below follow the same
	 * scheme.
	 */
	public void setDayFormat(String dayFormat) {
		this.dayFormatImplementation.setFormat(dayFormat);
	}

	public void setDayFormat(int position){
		dayFormatImplementation.setFormat(position);
	}

	public CharSequence[] getDayFormats() {
		return dayFormatImplementation.getFormats();
	}

	public int getDayFormatPositionInList() {
		return dayFormatImplementation.getFormatPositionInList();
	}

	public String getMonthFormat() {
		return monthFormatImplementation.getFormat();
	}

	public void setMonthFormat(String monthFormat) {
		this.monthFormatImplementation.setFormat(monthFormat);
	}

	public void setMonthFormat(int position){
		monthFormatImplementation.setFormat(position);
	}

	public CharSequence[] getMonthFormats() {
		return monthFormatImplementation.getFormats();
	}

	public int getMonthFormatPositionInList() {
		return monthFormatImplementation.getFormatPositionInList();
	}

	public String getYearFormat() {
		return yearFormatImplementation.getFormat();
	}

	public void setYearFormat(String yearFormat) {
		this.yearFormatImplementation.setFormat(yearFormat);
	}

	public void setYearFormat(int position){
		yearFormatImplementation.setFormat(position);
	}

	public CharSequence[] getYearFormats() {
		return yearFormatImplementation.getFormats();
	}

	public int getYearFormatPositionInList() {
		return yearFormatImplementation.getFormatPositionInList();
	}

	public String getWeekdayFormat() {
		return weekdayFormatImplementation.getFormat();
	}

	public void setWeekdayFormat(String weekdayFormat) {
		this.weekdayFormatImplementation.setFormat(weekdayFormat);
	}

	public void setWeekdayFormat(int position){
		weekdayFormatImplementation.setFormat(position);
	}

	public CharSequence[] getWeekdayFormats() {
		return weekdayFormatImplementation.getFormats();
	}

	public int getWeekdayFormatPositionInList() {
		return weekdayFormatImplementation.getFormatPositionInList();
	}
	
	/**
	 * The string returned here is read character by character in draw.
	 */
	public String getLayoutFormat() {
		return layoutFormatImplementation.getFormat();
	}

	public void setLayoutFormat(String layoutFormat) {
		this.layoutFormatImplementation.setFormat(layoutFormat);
	}

	public void setLayoutFormat(int position){
		layoutFormatImplementation.setFormat(position);
	}

	public CharSequence[] getLayoutFormats() {
		return layoutFormatImplementation.getFormats();
	}

	public int getLayoutFormatPositionInList() {
		return layoutFormatImplementation.getFormatPositionInList();
	}

	
	//----------Separators----------
	
	public String getSeparator() {
		return separator;
	}

	public void setSeparator(String separator) {
		this.separator = separator;
	}

	public String getSeparator2() {
		return separator2;
	}

	public void setSeparator2(String separator2) {
		this.separator2 = separator2;
	}

	public String getSeparator3() {
		return separator3;
	}

	public void setSeparator3(String separator3) {
		this.separator3 = separator3;
	}


	// ---------------------------json---------------------------------------------
	
	@Override
	public void writeJson(JsonWriter writer) throws IOException {
		
		// Parent properties are written first; the separator keys and the five implementation
		// names here must match the names readJson checks.
		super.writeJson(writer);
		
		writer.name("separator").value(separator);
		writer.name("separator2").value(separator2);
		writer.name("separator3").value(separator3);
		
		// Each implementation writes its own JSON value directly after its property name.
		writer.name("dayImplementation");
		dayFormatImplementation.writeJson(writer);
		writer.name("monthImplementation");
		monthFormatImplementation.writeJson(writer);
		writer.name("yearImplementation");
		yearFormatImplementation.writeJson(writer);
		writer.name("dayOfTheWeekImplementation");
		weekdayFormatImplementation.writeJson(writer);
		writer.name("layoutImplementation");
		layoutFormatImplementation.writeJson(writer);
		
	}
	
	@Override
	public void readJson(JsonReader reader, String name) throws IOException {
		 // Receives one property name at a time. A null separator value fails its condition,
		 // matches no later key and goes to super.readJson, so it does not change the separator
		 // here.
		 if (name.equals("separator") && reader.peek() != JsonToken.NULL) {
			separator = reader.nextString();
		} else if (name.equals("separator2") && reader.peek() != JsonToken.NULL) {
				separator2 = reader.nextString();
		} else if (name.equals("separator3") && reader.peek() != JsonToken.NULL) {
				separator3 = reader.nextString();
		} else if (name.equals("dayImplementation")) {
			dayFormatImplementation.readJson(reader);
		} else if (name.equals("monthImplementation")) {
			monthFormatImplementation.readJson(reader);
		} else if (name.equals("yearImplementation")) {
			yearFormatImplementation.readJson(reader);
		} else if (name.equals("dayOfTheWeekImplementation")) {
			weekdayFormatImplementation.readJson(reader);
		} else if (name.equals("layoutImplementation")) {
			layoutFormatImplementation.readJson(reader);
		} else {
			super.readJson(reader, name);
		}
	}
	
	@Override
	public boolean requiresTextObjectTextButton() {
		// draw builds the text from the date and replaces it through setText on every call.
		return false;
	}
	
	@Override
	public int getTabCounter() {
		return super.getTabCounter() + 1;
	}
	
	@Override
	public List<CommandInfoWithHint> getCommandInfos(ObjectControlsFragment objectControlsFragment) {
		
		// The parent's list is extended in place with DateObjectCommand's entries, so the date
		// controls come after the inherited ones.
		List<CommandInfoWithHint> commandInfos= super.getCommandInfos(objectControlsFragment);
		DateObjectCommand command = new DateObjectCommand(this, objectControlsFragment);
		commandInfos.addAll(command.getCommandInfos());
		return commandInfos;
	}
	
}
