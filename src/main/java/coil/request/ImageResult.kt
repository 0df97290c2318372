/*
 * Sealed hierarchy whose subtypes supply a nullable Drawable and an ImageRequest; Metadata bundles
 * cache key, sampling, data source and placeholder flags.
 */
package coil.request

import android.graphics.drawable.Drawable
import coil.decode.DataSource
import coil.memory.MemoryCache

sealed class ImageResult {

    abstract fun a(): Drawable?

    abstract fun b(): ImageRequest

    data class Metadata(
        val memoryCacheKey: MemoryCache.Key?,
        val isSampled: Boolean,
        val dataSource: DataSource,
        val isPlaceholderMemoryCacheKeyPresent: Boolean,
    )
}
