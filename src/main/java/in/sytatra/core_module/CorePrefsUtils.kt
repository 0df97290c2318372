/*
 * Wraps the app's default SharedPreferences, fetched once at construction from the given context.
 * The companion object is empty.
 */
package `in`.sytatra.core_module

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class CorePrefsUtils(context: Context) {

    companion object {
    }

    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)


}
