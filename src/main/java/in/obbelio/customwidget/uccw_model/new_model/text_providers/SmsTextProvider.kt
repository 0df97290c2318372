/*
 * Supplies widget text as the size of a string set held in the default shared preferences. A
 * missing or null set leaves the result at "0".
 */
package `in`.obbelio.customwidget.uccw_model.new_model.text_providers

import android.content.Context
import androidx.preference.PreferenceManager

class SmsTextProvider(context: Context) : BaseTextProvider(context) {

    override fun getText(): String {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val unseenSms = prefs.getStringSet("prfsky_nrdsms", HashSet<String>())
        var unreadMessages = "0"
        if (unseenSms != null) {
            unreadMessages = unseenSms.size.toString()
        }
        return unreadMessages
    }
}
