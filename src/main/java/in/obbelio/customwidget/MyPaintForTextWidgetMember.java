/*
 * Configures a TextPaint for drawing widget text. Both public overloads run the shared setup in
 * applyPaint and then set the alignment, one from a Paint.Align and one from an int code. The
 * ObjectShadow passed in is changed: its color's alpha is replaced by the text transparency before
 * it becomes the paint's shadow layer.
 */
package in.obbelio.customwidget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

import in.obbelio.utility.MyTypeface;

/**
 * Sets up a text paint with size, color, alpha, typeface, shadow and alignment.
 */

public class MyPaintForTextWidgetMember {

	private static void applyPaint(Context context,TextPaint textPaint, float textSize, String fontName,
			int fontStyle, int transparency, int color, ObjectShadow shadow) {
		textPaint.setTextSize(textSize);
		textPaint.setColor(color);
		// Called after setColor, so the transparency (0 to 255) sets the text's opacity whatever
		// alpha the color had.
		textPaint.setAlpha(transparency);
		textPaint.setAntiAlias(true);
		textPaint.setTypeface(MyTypeface.createTypeface(fontName,
				fontStyle, context));
		/*the shadow color takes the text's alpha*/
		shadow.setColor(Color.argb(transparency, Color.red(shadow.getColor()), Color.green(shadow.getColor()), Color.blue(shadow.getColor()))); 
		textPaint.setShadowLayer(shadow.getRadius(),
				shadow.getDx(), shadow.getDy(),
				shadow.getColor());
	}

	public static void setPaint2WithAlignment(Context context,TextPaint textPaint, float textSize, String fontName,
			int fontStyle, int transparency, int color, ObjectShadow shadow,
			Paint.Align textAlign) {
		applyPaint(context,textPaint, textSize, fontName, fontStyle,
				transparency, color, shadow);
		textPaint.setTextAlign(textAlign);
	}

	public static void setPaint2WithAlignment(Context context,TextPaint textPaint, float textSize, String fontName,
			int fontStyle, int transparency, int color, ObjectShadow shadow,
			int textAlign) {
		applyPaint(context,textPaint, textSize, fontName, fontStyle,
				transparency, color, shadow);

		// Codes 0, 1 and 2 map to left, center and right. Any other code leaves the paint's
		// current alignment unchanged.
		if (textAlign == 0) {
			textPaint.setTextAlign(Paint.Align.LEFT);
		} else if (textAlign == 1) {
			textPaint.setTextAlign(Paint.Align.CENTER);
		} else if (textAlign == 2) {
			textPaint.setTextAlign(Paint.Align.RIGHT);
		}

	}
}
