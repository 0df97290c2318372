/*
 * Reads the display metrics once, at construction, and keeps the density along with the screen
 * size divided by it; the getters return those values unchanged.
 */
package in.obbelio.customwidget.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen dimensions for sizing widgets: width and height in density-independent pixels, and the
 * factor (display density) that scales them back to pixels.
 */
public class WidgetDimensionUtils {

    private final float scaleFactor;
    private final float width;
    private final float height;

    public WidgetDimensionUtils(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        scaleFactor = metrics.density;
        // Dividing by the density gives dp: a screen 1080 pixels wide at density 2.75 is about
        // 392.7 dp wide.
        width = metrics.widthPixels / scaleFactor;
        height = metrics.heightPixels / scaleFactor;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
