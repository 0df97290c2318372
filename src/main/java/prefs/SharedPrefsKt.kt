package prefs

import android.content.Context
import androidx.preference.PreferenceManager

// expression is the text shown in the error when the preferences are missing
fun Context.getPreferenceLong(expression: String, key: String, defaultValue: Long): Long {
    val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        ?: throw NullPointerException("$expression must not be null")
    // A missing key yields defaultValue; a non-Long value under key throws ClassCastException.
    return prefs.getLong(key, defaultValue)
}
