/*
 * Text object that shows the system's formatted next-alarm string. It fetches that string from
 * system settings on every draw and then lets TextObject render it, and it hides the text-entry
 * button because the text comes from the system.
 */
package in.obbelio.customwidget.object;

import android.content.Context;
import android.graphics.Canvas;
import android.provider.Settings;
import android.text.TextPaint;

import in.obbelio.customwidget.R;

public class AlarmTimeObject extends TextObject {

	public AlarmTimeObject(int id, TextPaint textPaint, Context context,
			SkinEntry skinEntry, OldWidgetInfo widgetInfo) {
		super(id, textPaint, context, skinEntry, widgetInfo);
	}

	@Override
	public void draw(Canvas canvas) {
		// Read on each draw rather than cached, so a changed alarm appears on the next redraw.
		final String _nexAlarm = Settings.System.getString(getContext()
				.getContentResolver(),
				Settings.System.NEXT_ALARM_FORMATTED);
		setText(_nexAlarm);
		super.draw(canvas);
	}

	@Override
	public boolean requiresTextObjectTextButton() {
		return false;
	}

	@Override
	public Help getHelp() {
		return new Help(toString(), getResourceString(R.string.help_alarm_time) + super.getHelp().getMessage());
	}

	@Override
	public String toString() {
		return getResourceString(R.string.main_object_alarm_time);
	}
}
