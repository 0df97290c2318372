package `in`.obbelio.customwidget.ui_new.fragments

import com.squareup.picasso.Picasso

/**
 * Robolectric makes a new application for every test in one process, but MyApplication sets
 * Picasso's process-wide singleton, which may be set only once: clear it (and other process-wide
 * caches of the previous application) between tests.
 */
object AppSingletons {
    fun reset() {
        val field = Picasso::class.java.getDeclaredField("singleton")
        field.isAccessible = true
        field.set(null, null)
        // The file provider keeps each authority's roots (under the first application's folders)
        // for the process.
        val roots = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
        roots.isAccessible = true
        (roots.get(null) as MutableMap<*, *>).clear()
    }
}
