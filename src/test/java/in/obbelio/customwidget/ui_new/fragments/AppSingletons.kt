package `in`.obbelio.customwidget.ui_new.fragments

import com.squareup.picasso.Picasso

/**
 * Robolectric makes a new application for every test in one process, but MyApplication sets
 * Picasso's process-wide singleton, which may be set only once: clear it between tests.
 */
object AppSingletons {
    fun reset() {
        val field = Picasso::class.java.getDeclaredField("singleton")
        field.isAccessible = true
        field.set(null, null)
    }
}
