/*
 * Supplies widget text as an integer count held in the default shared preferences, giving "0" when
 * the key has never been written.
 */
package `in`.obbelio.customwidget.uccw_model.new_model.text_providers

import android.content.Context
import androidx.preference.PreferenceManager

class MissedCallsTextProvider(context: Context) : BaseTextProvider(context) {

    override fun getText(): String {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        return prefs.getInt("prfsky_mssdcalls", 0).toString()
    }
}
