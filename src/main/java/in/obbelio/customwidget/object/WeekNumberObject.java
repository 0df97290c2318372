/*
 * Shows the current week-of-year number from the default Calendar, whose first day and minimal
 * days follow the default locale. The text is set on every draw before the superclass draws it,
 * and the text button is hidden.
 */
package in.obbelio.customwidget.object;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;

import java.util.Calendar;

public class WeekNumberObject extends TextObject {

	public WeekNumberObject(int serialNo, TextPaint paint, Context context,
			SkinEntry skinEntry, OldWidgetInfo oldWidgetInfo) {
		super(serialNo, paint, context, skinEntry, oldWidgetInfo);
	}

	@Override
	public void draw(Canvas canvas) {
		
		Calendar calendar = Calendar.getInstance();
		String weekNo = String.valueOf(calendar.get(Calendar.WEEK_OF_YEAR));
		
		setText(weekNo);
		
		super.draw(canvas);
	}
	@Override
	public boolean requiresTextObjectTextButton(){
		return false;
	}
}
