/*
 * Adds a Context extension that logs debug messages under the module's string-resource tag.
 */
package `in`.sytatra.core_module

import android.content.Context
import android.util.Log

fun Context.logMessage(message: String) {
    Log.d(getString(R.string.module_filter), message)
}
