/*
 * A text object that always draws the fixed words Null object. It sets them just before the
 * inherited draw, whatever text it held before.
 */
package in.obbelio.customwidget.object;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;

public class NullUObject extends TextObject {

	public NullUObject(int id, String augmentText, TextPaint textPaint,
			Context cntx, SkinEntry skinEntry, OldWidgetInfo oldWidgetInfo) {
		super(id, textPaint, cntx, skinEntry, oldWidgetInfo);
	}

	@Override
	public void draw(Canvas canvas) {
		setText("Null object");
		super.draw(canvas);
	}
}
