/*
 * Sets up text paints with one set of drawing defaults and measures text for layout. newTextPaint
 * and resetPaint both end in applyDefaults, so a fresh paint and a reused one draw the same way.
 * setPorterDuffMode and applyShadow then add the per-object transfer mode and shadow layer on top
 * of those defaults.
 */
package in.obbelio.customwidget.util;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;

import in.obbelio.customwidget.uccw_model.new_model.helper.Shadow;

/**
 * Paint helpers of the skin drawing: the shared skin paint is reset with its transfer mode on
 * every draw, so nothing an earlier object set on it carries over.
 */
public class MyPaintUtils {

	/**
	 * A new paint carries only the defaults, with no xfermode and no shadow layer.
	 */
	public static TextPaint newTextPaint() {
		TextPaint paint = new TextPaint();
		applyDefaults(paint);
		return paint;
	}

	/**
	 * reset clears every setting, including any earlier xfermode, before the defaults are applied
	 * again. A null mode leaves no xfermode set.
	 */
	public static TextPaint resetPaint(TextPaint paint, PorterDuff.Mode xfermode) {
		paint.reset();
		applyDefaults(paint);
		setPorterDuffMode(paint, xfermode);
		return paint;
	}

	public static void setPorterDuffMode(Paint paint, PorterDuff.Mode mode) {
		// A new PorterDuffXfermode is built on each call, and null clears the transfer mode, so
		// the paint falls back to Android's normal source-over blending.
		paint.setXfermode(mode == null ? null : new PorterDuffXfermode(mode));
	}

	/**
	 * Shared defaults: smooth edges, filtered bitmap scaling, no dithering and subpixel text
	 * positioning.
	 */
	private static void applyDefaults(TextPaint paint) {
		paint.setAntiAlias(true);
		paint.setDither(false);
		paint.setFilterBitmap(true);
		paint.setSubpixelText(true);
	}

	/**
	 * The shadow colour takes the object's alpha; a null shadow removes the shadow layer.
	 */
	public static void applyShadow(Paint paint, Shadow shadow, int alpha) {
		if (shadow == null) {
			paint.clearShadowLayer();
			return;
		}
		int color = ColorUtils.withAlpha(shadow.getColor(), alpha);
		paint.setShadowLayer(shadow.getRadius(), shadow.getDx(), shadow.getDy(), color);
	}

	/**
	 * Measures the inked bounds, not the advance width, so side bearings are left out. Null or
	 * empty text gives 0.
	 */
	public static int getTextWidth(String s, Paint textPaint) {
		int textWidth = 0;
		if (!TextUtils.isEmpty(s)) {
			Rect bounds = new Rect();
			// Example: text whose glyphs ink from x=1 to x=41 gives 40, while measureText would
			// also count the space before and after the glyphs.
			textPaint.getTextBounds(s, 0, s.length(), bounds);
			textWidth = bounds.width();
		}
		return textWidth;
	}
}
