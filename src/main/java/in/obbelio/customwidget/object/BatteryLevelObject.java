/*
 * Shows the current battery level as a plain number: each draw replaces the text with the level
 * and lets TextObject render it. The text button is hidden because any text entered would be
 * overwritten on the next draw.
 */
package in.obbelio.customwidget.object;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;

import in.obbelio.utility.Utility;

public  class BatteryLevelObject extends TextObject{	
	public BatteryLevelObject (final int id, final TextPaint p,
			final Context context,
			final SkinEntry currentObjects, final OldWidgetInfo ci) {
		super(id, p, context, currentObjects, ci);
	}
	
	@Override
	public void draw(Canvas canvas) {
		setText(String.valueOf(Utility.getBatteryLevel(getContext())));
		super.draw(canvas);
	}
	
	@Override
	public boolean requiresTextObjectTextButton() {
		return false;
	}
	
	@Override
	public String toString() {
		return this.getResourceString(2131230879);
	}
}
