/*
 * Holds one shared in-memory LRU cache of bitmaps keyed by string, capped at an eighth of the heap
 * limit and measured in kilobytes.
 */
package `in`.sytatra.core_module

import android.graphics.Bitmap

import androidx.collection.LruCache

class BitmapCache private constructor() {

    var cache: LruCache<String, Bitmap>

    init {
        val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
        // For example, a 256 MB heap limit is 262144 KB, so the cache keeps at most 32768 KB of
        // bitmaps.
        val cacheSize = maxMemory / 8
        cache = object : LruCache<String, Bitmap>(cacheSize) {
            override fun sizeOf(key: String, bitmap: Bitmap): Int {
                // The cache size will be measured in kilobytes rather than
                // number of items.
                return bitmap.byteCount / 1024
            }
        }
    }

    companion object {
        val instance : Lazy<BitmapCache> = lazy { BitmapCache() }
    }

}
