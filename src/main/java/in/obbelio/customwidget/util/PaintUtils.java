/*
 * Static helpers for drawing paints. A new or reset TextPaint always gets the same defaults:
 * antialiasing, bitmap filtering and subpixel text on, dithering off. Other helpers add a coloured
 * shadow, measure text, or remove all colour.
 */
package in.obbelio.customwidget.util;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;

import in.obbelio.customwidget.uccw.new_model.helper.Shadow;

public class PaintUtils {

	public static TextPaint getPaint() {
		TextPaint paint = new TextPaint();
		applyDefaults(paint);
		return paint;
	}

	/**
	 * reset clears everything set earlier, including shadows and filters, before the defaults are
	 * reapplied. A null mode keeps the default transfer mode.
	 */
	public static TextPaint resetPaint(TextPaint paint, PorterDuff.Mode xfermode) {
		paint.reset();
		applyDefaults(paint);
		if (xfermode != null) {
			paint.setXfermode(new PorterDuffXfermode(xfermode));
		}
		return paint;
	}

	private static void applyDefaults(TextPaint paint) {
		paint.setAntiAlias(true);
		paint.setDither(false);
		paint.setFilterBitmap(true);
		paint.setSubpixelText(true);
	}

	public static void setShadowToPaint(TextPaint textPaint, Shadow shadow,
			int alpha) {
		int color = ColorUtils.getColorWithAlpha(shadow.getColor(), alpha);
		textPaint.setShadowLayer(shadow.getRadius(), shadow.getDx(),
				shadow.getDy(), color);
	}

	/**
	 * Returns 0 for null or empty text. The width is that of the tight bounds around the drawn
	 * glyphs, so spaces at either end add nothing.
	 */
	public static int getStringWidthOnCanvas(String s, TextPaint textPaint) {
		int textWidth = 0;
		if (!TextUtils.isEmpty(s)) {
			Rect bounds = new Rect();
			textPaint.getTextBounds(s, 0, s.length(), bounds);
			textWidth = bounds.width();
		}

		return textWidth;
	}

	public static void grayScale(Paint paint) {
		ColorMatrix matrix = new ColorMatrix();
		// Saturation 0 maps every colour to grey of the same luminance.
		matrix.setSaturation(0);

		ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
		paint.setColorFilter(filter);
	}
}
