/*
 * Null-returning wrappers around BitmapFactory: each catches OutOfMemoryError or a failed open and
 * returns null instead of throwing, and the file decoder does its own bounds pass before sampling.
 */
package in.obbelio.customwidget.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;

public class BitmapFactoryUtils {

    /**
     * Decodes an image file, reduced by a power of two toward the requested size (0 keeps the
     * full size). Null when the file cannot be decoded or memory runs out.
     */
    @Nullable
    public static Bitmap decodeSampledFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only outWidth and outHeight, which the calculator needs to pick a
        // sample size without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = BitmapInSampleSizeCalculator.calculateInSampleSize(options, reqWidth, reqHeight);
        // Must be reset, or the second pass would also return no pixels.
        options.inJustDecodeBounds = false;
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /** Decodes an asset of the context's package; null when it is missing or cannot be decoded. */
    @Nullable
    public static Bitmap decodeSampledAsset(Context context, String assetPath, BitmapFactory.Options options) {
        try {
            // A missing asset throws IOException from open, which becomes null; the opened stream
            // is closed by the helper.
            return decodeStreamAndClose(context.getAssets().open(assetPath), options);
        } catch (IOException e) {
            return null;
        }
    }

    /** Decodes the stream and closes it; a null stream gives null. */
    @Nullable
    public static Bitmap decodeStreamAndClose(@Nullable InputStream inputStream, BitmapFactory.Options options) {
        if (inputStream == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(inputStream, null, options);
        } catch (OutOfMemoryError e) {
            return null;
        } finally {
            // Runs after success, OutOfMemoryError or any other exception, so the caller never has
            // to close the stream; a close failure is ignored.
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
    }
}
