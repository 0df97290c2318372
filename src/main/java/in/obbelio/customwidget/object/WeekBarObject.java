/*
 * Draws the seven weekday names of the current week, stepping the canvas after each label to form
 * a row, a column or a diagonal. Today uses the main paint and text case, and the other days use
 * the second-font paint and case. Labels come from formatting a Calendar with
 * formatImplementation's format string in MyDateCalendar's locale. The spacing values and the
 * format are persisted to JSON. The format methods delegate to formatImplementation, except that
 * setFormatInfo does nothing and getFormatInfo returns null.
 */
package in.obbelio.customwidget.object;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.text.TextPaint;

import in.obbelio.customwidget.calendarformats.CalendarFormatsConstants$DayOfTheWeekFormats;
import in.obbelio.customwidget.calendarformats.FormatInfo;
import in.obbelio.customwidget.new_fragments.ObjectControlsFragment;
import in.obbelio.customwidget.new_fragments.WeekBarCommand;
import in.obbelio.utility.JsonReader;
import in.obbelio.utility.JsonWriter;
import in.obbelio.utility.MyDateCalendar;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

public class WeekBarObject extends TextObjectWith2Fonts implements FormatBehaviour{

	private int horizontalSpacing = 6;
	private int verticalSpacing = 0;
	private TextPaint secondFontPaint = new TextPaint();
	
	private FormatImplementation formatImplementation;
	
	public WeekBarObject(int serialNo, TextPaint paint, Context context, SkinEntry skinEntry, OldWidgetInfo oldWidgetInfo) {
		super(serialNo, paint, context, skinEntry, oldWidgetInfo);
		// "%ta" is the locale's abbreviated weekday name, and it serves as the starting format.
		formatImplementation = new FormatImplementation(context, "%ta", CalendarFormatsConstants$DayOfTheWeekFormats.getCalendarFormatInfoSeries());
	}

	@Override
	public void draw(Canvas canvas) {
		
		// DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. With a Sunday start this becomes 0–6.
		// With a Monday start, Monday becomes 0 and Sunday becomes -1.
		int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		
		if (PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("weekStartsOnSunday", false))	
			//week starts on sunday
			currentDay--;
		else 
			currentDay-=2;

		int extraX = horizontalSpacing;
		int extraY = verticalSpacing;

		Rect bounds = new Rect();

		updatePaint();
		updatePaintWith2ndFontProperties(secondFontPaint);

		// save and restore keep the translate and rotate calls from affecting objects drawn later.
		canvas.save();
		transformCanvas(canvas);
		
		int translateYneutralize = 0;
		for (int i = 0; i < 7; i++) {

			Calendar calendar = Calendar.getInstance();
			// The lenient Calendar rolls out-of-range days across month ends. For example, on
			// Wednesday with a Monday start, currentDay is 2, so i=0 gives the date minus 2, which
			// is Monday.
			calendar.set(calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH),calendar.get(Calendar.
						DAY_OF_MONTH)-currentDay+i);
			
			String day = String.format(MyDateCalendar.getLocale(),
					formatImplementation.getFormat(), calendar);

			// With a Monday start, Sunday (currentDay -1) is highlighted in the last slot, i = 6.
			boolean isToday = (currentDay == i || (currentDay == -1 && i == 6));
			if (isToday) {
				day = convertTextCase(day);
				getPaint().getTextBounds(day, 0, day.length(), bounds);
				// The extra downward shift for today is undone right after drawing, so later
				// labels keep their step positions. When today is slot 0, the other labels take
				// the shift instead.
				if (extraY > 0 && currentDay != 0)
					canvas.translate(0, bounds.height() - translateYneutralize
							+ extraY);
				canvas.drawText(day, 0, 0, getPaint());
				if (extraY > 0 && currentDay != 0)
					canvas.translate(0, -(bounds.height() - translateYneutralize
							+ extraY));
			} else {
				day = convertTextCase2(day);
				secondFontPaint.getTextBounds(day, 0, day.length(), bounds);
				if (extraY > 0 && currentDay == 0)
					canvas.translate(0, bounds.height() - translateYneutralize
							+ extraY);
				canvas.drawText(day, 0, 0, secondFontPaint);
			}

			// A positive horizontal spacing advances by the label width plus the spacing. Zero or
			// a negative value moves only by the spacing itself. The canvas moves down only when
			// the vertical spacing is positive.
			canvas.translate(extraX > 0 ? bounds.width() + extraX : extraX,
					extraY > 0 ? bounds.height() + extraY : 0);

			// Keeps the last step height, which the next today offset subtracts.
			if (extraY > 0)
				translateYneutralize = extraY + bounds.height();
		}
		
		canvas.restore();
	}
	
	@Override
	protected void transformCanvas(Canvas canvas) {
		// The canvas is rotated about the object's position because the translate comes first.
		canvas.translate(getPosition().x, getPosition().y);
		canvas.rotate(getAngle());
	}
	
	public int getHorizontalSpacing() {
		return horizontalSpacing;
	}

	public void setHorizontalSpacing(int horizontalSpacing) {
		this.horizontalSpacing = horizontalSpacing;
	}


	public int getVerticalSpacing() {
		return verticalSpacing;
	}

	public void setVerticalSpacing(int verticalSpacing) {
		this.verticalSpacing = verticalSpacing;
	}
	
	//Format
	@Override
	public void setFormatInfo(FormatInfo formatInfo) {
		
	}
	
	@Override
	public FormatInfo getFormatInfo() {
		return null;
	}
	
	@Override
	public String getFormat() {
		return formatImplementation.getFormat();
	}

	@Override
	public void setFormat(String format) {
		formatImplementation.setFormat(format);
	}
	
	@Override
	public void setFormat(int position) {
		formatImplementation.setFormat(position);
	}
	
	@Override
	public CharSequence[] getFormats() {
		return formatImplementation.getFormats();
	}
	
	@Override
	public int getFormatPositionInList(){
		return formatImplementation.getFormatPositionInList();
	}
	
	@Override
	public boolean requiresTextObjectTextButton(){
		return false;
	}
	
	@Override
	public boolean requiresTextObjectPrefixButton(){
		return false;
	}
	
	@Override
	public boolean requiresTextObjectSuffixButton(){
		return false;
	}
	//FormatEnd
	
	@Override
	public void writeJson(JsonWriter writer) throws IOException {
		super.writeJson(writer);
		writer.name("horizontalSpacing").value(horizontalSpacing);
		writer.name("verticalSpacing").value(verticalSpacing);
		// The format object writes its own value after this name, and readJson reads it back under
		// the same key.
		writer.name("formatImplementation");
		formatImplementation.writeJson(writer);
	}
	
	@Override
	public void readJson(JsonReader reader, String name) throws IOException {
		// These keys must match the names written by writeJson. Any other key goes to the
		// superclass.
		if (name.equals("horizontalSpacing")) {
			horizontalSpacing = reader.nextInt();
		} else if (name.equals("verticalSpacing")) {
			verticalSpacing = reader.nextInt();
		} else if (name.equals("formatImplementation")) {
			formatImplementation.readJson(reader);
		} else {
			super.readJson(reader, name);
		}
	}
	
	@Override
	public int getTabCounter(){
		// Adds one editor tab on top of those the superclass provides.
		return super.getTabCounter()+1;
	}
	
	@Override
	public List<CommandInfoWithHint> getCommandInfos(
			ObjectControlsFragment parent) {
		List<CommandInfoWithHint> commands = super.getCommandInfos(parent);
		commands.addAll(new WeekBarCommand(this, parent).getCommandInfos());
		return commands;
	}
}
