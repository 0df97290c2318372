/*
 * Both the budget and each entry's size are counted in kilobytes, so eviction begins once cached
 * pixels pass an eighth of the heap.
 */
package in.obbelio.customwidget.image;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

public class BitmapCache {

    /**
     * A LruCache used to cache decoded skin bitmaps, sized in kilobytes.
     */
    public LruCache<String, Bitmap> cache;

    public BitmapCache() {
        // An eighth of the heap limit, in kilobytes.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        cache = new LruCache<String, Bitmap>(maxMemory / 8) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // E.g. 400 by 300 ARGB_8888 is 480000 bytes, counted as 468.
                return bitmap.getByteCount() / 1024;
            }
        };
    }
}
