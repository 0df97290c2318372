package in.obbelio.customwidget.typeface;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Typeface;

import androidx.collection.LruCache;

public class TypefaceCache {

    /**
     * A LruCache used to cache {@link Typeface} resources.
     */
    public LruCache<String, Typeface> cache;

    public TypefaceCache(Context context) {

        // With a memory class of 256, the size is 1024 * 1024 * 256 / 25 = 10,737,418. The product
        // overflows int only when memClass reaches 2048.
        int memClass = ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();

        // Use 1/25th of the app's memory class for this cache
        final int memCacheSize = 1024 * 1024 * memClass / 25;

        cache = new LruCache<>(memCacheSize);
    }
}
