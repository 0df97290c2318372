package in.obbelio.customwidget.util;

import android.graphics.Color;

/**
 * Colour helpers of the skin drawing. An object's alpha (0..255, negative for the "cut out"
 * drawing mode, whose magnitude is the alpha) replaces the alpha of the colour it is applied to.
 */
public class ColorUtils {

    /** Default colours handed to new shapes and to the colour cache. */
    public static final int[] flatColors = {
            0xFF1ABC9C, 0xFF2ECC71, 0xFF3498DB, 0xFF9B59B6, 0xFF34495E,
            0xFFF1C40F, 0xFFE67E22, 0xFFE74C3C, 0xFFECF0F1, 0xFF95A5A6,
            0xFF16A085, 0xFF27AE60, 0xFF2980B9, 0xFF8E44AD, 0xFF2C3E50,
            0xFFF39C12, 0xFFD35400, 0xFFC0392B, 0xFFBDC3C7, 0xFF7F8C8D
    };

    public static int withAlpha(int color, int alpha) {
        int a = Math.min(255, Math.abs(alpha));
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color));
    }

    public static int applyAlpha(int color, int alpha) {
        return withAlpha(color, alpha);
    }
}
