/*
 * A DialogFragment share prompt. It inflates the sharing nudge layout and puts the app name into
 * the question text. Yes dismisses the dialog, logs acceptance and fires the sharing intent from
 * the host activity; no dismisses and logs rejection. Unlike the view-holder form, it notifies no
 * listener, so the choice shows up only in the logged events.
 */
package `in`.sytatra.core_module.ratings_and_share_app.views

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import `in`.sytatra.core_module.CoreApplication
import `in`.sytatra.core_module.CoreUtils
import `in`.sytatra.core_module.R

class ShareAppPromptDialog : DialogFragment() {

    companion object {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A null root is passed when inflating, because the AlertDialog provides the parent
        // container.
        val inflater = activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.layout_nudge_for_sharing_app, null)
        dialogView.findViewById<TextView>(R.id.textView).text = getString(R.string.would_you_like_to_share_app, getString(R.string.app_name))
        dialogView.findViewById<Button>(R.id.yes_btn).setOnClickListener {
            dismiss()
            CoreApplication.instance.logEventSharingRequestAccepted()
            // Dismissal and logging happen before the share intent is sent, so a failure in
            // `sendSharingIntent` does not stop the acceptance event from being logged.
            CoreUtils.sendSharingIntent(activity!!)
        }
        dialogView.findViewById<Button>(R.id.no_btn).setOnClickListener {
            dismiss()
            CoreApplication.instance.logEventSharingRequestRejected()
        }
        // Only the custom view is set, so the dialog shows no title and no standard buttons.
        return AlertDialog.Builder(context)
                .setView(dialogView)
                .create()
    }
}
