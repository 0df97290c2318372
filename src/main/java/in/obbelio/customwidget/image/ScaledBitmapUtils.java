/*
 * Shrinks a bitmap whose pixel count exceeds 95% of the screen's pixel count, keeping its aspect
 * ratio; a null context returns the bitmap unchanged, and a bitmap already under the limit is also
 * returned as is.
 */
package in.obbelio.customwidget.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.Nullable;

public class ScaledBitmapUtils {

    @Nullable
    public Bitmap getScaledBitmap(@Nullable Context context, @Nullable Bitmap bitmap){

        if (context == null) return bitmap;

        if(bitmap == null) return null;

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        Log.d("uccw3.0", "ScaledBitmapUtils.getScaledBitmap device dimen: " + screenWidth + ", " +screenHeight);

        double monitorPixelsTotal = screenWidth * screenHeight;
        int monitorMaxPixel = (int) (0.95 * monitorPixelsTotal);

        if(bitmap.getWidth() * bitmap.getHeight() <= monitorMaxPixel){
            return bitmap;
        }
        // Keep the aspect ratio while limiting the pixel count to the screen's
        float ratio = bitmap.getWidth() * 1.0f / bitmap.getHeight();
        // Solving bw*bh = max with bw = bh*ratio gives bh = sqrt(max/ratio): on a 1080x1920 screen
        // the max is 1,969,920, and a 2000x2000 bitmap (ratio 1) becomes 1403x1403.
        int bh = (int) Math.sqrt(monitorMaxPixel / ratio);
        int bw = (int) ((double) bh * ratio);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bw, bh, true);
        Log.d("uccw3.0",  "ScaledBitmapUtils.getScaledBitmap: returning scaled bitmap " + scaledBitmap.getWidth() + " "+scaledBitmap.getHeight()+ ", original bitmap: "+bitmap.getWidth() + " " + bitmap.getHeight()+ ", max w h product" + monitorMaxPixel
                );
        return scaledBitmap;
    }
}
