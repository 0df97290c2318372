/*
 * Computes the sample size that both decode paths use after a bounds-only pass.
 */
package in.obbelio.customwidget.image;

import android.graphics.BitmapFactory;

public class BitmapInSampleSizeCalculator {

    /**
     * The largest power of two that keeps both decoded sides at least as large as requested
     * (options holds the bounds of a bounds-only decode). A request of 0 or less on a side leaves
     * that side free; 1 when nothing needs to be reduced.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (reqWidth <= 0 && reqHeight <= 0) {
            return inSampleSize;
        }
        // When neither side exceeds its request, e.g. 200 by 100 asked at 400 by 300, the loop is
        // skipped and 1 is returned.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // E.g. 4000 by 3000 asked at 1000 by 750: halves are 2000 and 1500, the size goes 1,
            // 2, 4 and stops when 1500/4 falls below 750, decoding at 1000 by 750.
            while ((reqHeight <= 0 || (halfHeight / inSampleSize) >= reqHeight)
                    && (reqWidth <= 0 || (halfWidth / inSampleSize) >= reqWidth)) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
