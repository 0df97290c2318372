package in.obbelio.customwidget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;

import in.obbelio.customwidget.object.OldWidgetInfo;

/**
 * Pads a widget bitmap with transparent space for the chosen alignment. The helper methods pass
 * results back through static fields, so calls share that state.
 */
public class AppWidgetAligner {
	public static final int NO_ALIGN = 0;
	public static final int LEFT_ALIGN = 1;
	public static final int RIGHT_ALIGN = 2;
	public static final int TOP_ALIGN = 3;
	public static final int BOTTOM_ALIGN = 4;

	private static int scaledWidth;
	private static int scaledHeight;
	private static int offsetX = 0;
	private static int offsetY = 0;
	private static int extraWidth = 0;
	private static int extraHeight = 0;

	public static Bitmap alignAppWidgetRelativeToBounds(OldWidgetInfo info, Bitmap uncroppedAppWidget) {
		if (info.getAppWidgetAlignment() == NO_ALIGN) {
			return uncroppedAppWidget;
		}
		
		// The static fields keep their values from the previous call, so they are reset before
		// each alignment.
		offsetX = 0;
		offsetY = 0;
		extraWidth = 0;
		extraHeight = 0;

		switch (info.getAppWidgetAlignment()) {
		case LEFT_ALIGN:
			leftAlign(info, uncroppedAppWidget);
			break;
		case RIGHT_ALIGN:
			rightAlign(info, uncroppedAppWidget);
			break;
		case TOP_ALIGN:
			topAlign(info, uncroppedAppWidget);
			break;
		case BOTTOM_ALIGN:
			bottomAlign(info, uncroppedAppWidget);
			break;

		default:
			break;
		}

		// The output grows only by extraWidth and extraHeight.
		Bitmap output = Bitmap.createBitmap(
				uncroppedAppWidget.getWidth() + extraWidth,
				uncroppedAppWidget.getHeight() + extraHeight,
				Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(output);
		
		// Clears the whole canvas so any padding around the drawn bitmap stays transparent.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

		canvas.drawBitmap(uncroppedAppWidget, offsetX, offsetY, null);

		return output;
	}

	/**
	 * Widens the bitmap to the widget's aspect ratio. For a 400x200 widget and a 300x200 bitmap,
	 * extraWidth = 400*200/200 - 300 = 100.
	 */
	public static void leftAlign(OldWidgetInfo info, Bitmap uncroppedAppWidget) {
		// scale the image width given height
		extraWidth = (int) ((info.getAppWidgetWidth() * uncroppedAppWidget
				.getHeight()) / info.getAppWidgetHeight()) - uncroppedAppWidget.getWidth();

		// if scaled width is less than 0, reverse scale image height given
		// width
		if (extraWidth < 0) {
			// The bitmap is relatively wider than the widget, so height is padded instead. For a
			// 400x200 widget and a 500x200 bitmap, extraHeight = 200*500/400 - 200 = 50.
			extraWidth = 0;

			extraHeight = (int) ((info.getAppWidgetHeight() * uncroppedAppWidget
					.getWidth()) / info.getAppWidgetWidth()) - uncroppedAppWidget.getHeight();
		}

		int fitScaledWidth = uncroppedAppWidget.getWidth() + extraWidth;
		int fitScaledHeight = uncroppedAppWidget.getHeight() + extraHeight;

	}

	public static void rightAlign(OldWidgetInfo info, Bitmap uncroppedAppWidget) {
		leftAlign(info, uncroppedAppWidget);
		offsetX = extraWidth;
	}

	public static void topAlign(OldWidgetInfo info, Bitmap uncroppedAppWidget) {

		// Fits the bitmap inside the widget box, keeping its aspect ratio, then pads it below to the
		// box's height. For a 400x200 widget and a 400x100 bitmap, scaledWidth = 800, which exceeds
		// 400. That gives scaledHeight 100, width 400 and extraHeight 100 bitmap pixels.
		scaledHeight = info.getAppWidgetHeight();
		scaledWidth = (int) ((scaledHeight * uncroppedAppWidget
				.getWidth()) / uncroppedAppWidget.getHeight());

		if (scaledWidth > info.getAppWidgetWidth()) {
			scaledHeight = (scaledHeight * info
					.getAppWidgetWidth()) / scaledWidth;
			scaledWidth = info.getAppWidgetWidth();
		}

		if (scaledHeight < info.getAppWidgetHeight()) {
			extraHeight = (info.getAppWidgetHeight() - scaledHeight)
					* uncroppedAppWidget.getHeight() / scaledHeight;
		}

	}

	public static void bottomAlign(OldWidgetInfo info, Bitmap uncroppedAppWidget) {

		// Uses the same fit and padding as topAlign, with the padding above the bitmap.
		scaledHeight = info.getAppWidgetHeight();
		scaledWidth = (int) ((scaledHeight * uncroppedAppWidget
				.getWidth()) / uncroppedAppWidget.getHeight());

		if (scaledWidth > info.getAppWidgetWidth()) {
			scaledHeight = (scaledHeight * info
					.getAppWidgetWidth()) / scaledWidth;
			scaledWidth = info.getAppWidgetWidth();
		}

		if (scaledHeight < info.getAppWidgetHeight()) {
			offsetY = extraHeight = (info.getAppWidgetHeight() - scaledHeight)
					* uncroppedAppWidget.getHeight() / scaledHeight;
		}

	}
}
