/*
 * Forwards to the core module's helper that opens this app's own store listing.
 */
package `in`.obbelio.customwidget.ui_new.fragments

import android.content.Context
import `in`.sytatra.core_module.CoreAndroidUtils

/**
 * Rating from the remove-ads screen: opens this app's store page.
 */
object RateApp {
    fun rateApp(context: Context) {
        CoreAndroidUtils.openOwnPlayStorePage(context)
    }
}
