/*
 * Starts a feedback email from an activity, taking the address from a string resource and the
 * subject from CoreAndroidUtils.
 */
package `in`.sytatra.core_module

import android.app.Activity
import android.content.Intent
import android.net.Uri

object CoreIntentUtils {

    /**
     * Opens an email app addressed to the feedback address. With no email app nothing opens.
     */
    @JvmStatic
    fun sendFeedbackEmail(activity: Activity) {
        // The mailto scheme with ACTION_SENDTO lets only email apps answer the intent.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(activity.getString(R.string.feedback_email)))
        intent.putExtra(Intent.EXTRA_SUBJECT, CoreAndroidUtils.getDefaultFeedbackEmailSubject(activity))
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }
}
