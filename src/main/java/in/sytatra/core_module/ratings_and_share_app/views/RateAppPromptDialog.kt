/*
 * A dialog form of the rating nudge. It inflates the three-panel ratings layout, puts the app name
 * into the question, and wires every button inline. Yes and no on the question only swap panels
 * inside the dialog. Each button in the rating and feedback panels first dismisses the dialog,
 * then logs an event, and the accepting buttons go on to open the store page or an email composer.
 * It reports to no listener, so the outcome is visible only through the logged analytics events.
 */
package `in`.sytatra.core_module.ratings_and_share_app.views

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import `in`.sytatra.core_module.CoreAndroidUtils
import `in`.sytatra.core_module.CoreApplication
import `in`.sytatra.core_module.R

class RateAppPromptDialog : DialogFragment() {

    companion object {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // `activity!!` relies on the fragment being attached, which holds while the framework is
        // building the dialog.
        val inflater = activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A null root is used because the AlertDialog supplies the container; because of this, the
        // root's own layout params from the XML are not applied.
        val dialogView = inflater.inflate(R.layout.layout_nudge_for_ratings, null)
        // The app name fills the placeholder in the `enjoying_app` format string.
        dialogView.findViewById<TextView>(R.id.textView).text = getString(R.string.enjoying_app, getString(R.string.app_name))
        dialogView.findViewById<Button>(R.id.no_btn).setOnClickListener {
            dialogView.findViewById<View>(R.id.enjoying_app_conslayout).visibility = View.GONE
            dialogView.findViewById<View>(R.id.feedback_conslayout).visibility = View.VISIBLE
        }
        dialogView.findViewById<Button>(R.id.yes_btn).setOnClickListener {
            dialogView.findViewById<View>(R.id.enjoying_app_conslayout).visibility = View.GONE
            dialogView.findViewById<View>(R.id.ask_rating_conslayout).visibility = View.VISIBLE
        }
        dialogView.findViewById<Button>(R.id.rating_yes_btn).setOnClickListener {
            dismiss()
            CoreApplication.instance.logEventRatingRequestOpenedInAppStore()
            CoreAndroidUtils.openAppPageInStore(context!!)
        }
        dialogView.findViewById<Button>(R.id.rating_no_btn).setOnClickListener {
            dismiss()
            CoreApplication.instance.logEventRatingRequestRejected()
        }
        dialogView.findViewById<Button>(R.id.feedback_yes_btn).setOnClickListener {
            dismiss()
            CoreApplication.instance.logEventFeedbackRequestAccepted()
            val activity = activity!!
            // Builds the same mail intent as the view-holder flow: an email-only `SENDTO`, with
            // the feedback address and a default subject.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(activity.getString(R.string.feedback_email)))
            intent.putExtra(Intent.EXTRA_SUBJECT, CoreAndroidUtils.getDefaultFeedbackEmailSubject(activity))
            // When no mail app is installed, nothing is launched, but the acceptance has already
            // been logged.
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            }
        }
        // Declining feedback logs the same rating-rejected event as `rating_no_btn`, so these two
        // choices look the same in analytics.
        dialogView.findViewById<Button>(R.id.feedback_no_btn).setOnClickListener {
            dismiss()
            CoreApplication.instance.logEventRatingRequestRejected()
        }
        // The dialog has no title and no built-in buttons; every action comes from the inflated
        // view.
        return AlertDialog.Builder(context)
                .setView(dialogView)
                .create()
    }
}
