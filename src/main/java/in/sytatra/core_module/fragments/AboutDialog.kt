/*
 * Builds the About dialog as one text view. It shows the app name and version, followed by three
 * tappable lines that open the privacy policy, open the app's own Play Store page and share the
 * app. Each action is a ClickableSpan covering its whole line, and blank lines separate the
 * entries. The text view is inflated from the message layout and uses LinkMovementMethod so taps
 * reach the spans. A Material alert dialog wraps it with a single OK button.
 */
package `in`.sytatra.core_module.fragments

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.sytatra.core_module.CoreAndroidUtils
import `in`.sytatra.core_module.CoreUtils
import `in`.sytatra.core_module.R
import `in`.sytatra.core_module.toSpanned
import incom.sytatra.firebase.privacy_policy.PrivacyPolicyDialog

/**
 * About dialog
 */
class AboutDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Captured once here, so every span click handler below uses this value, and the !! in
        // each handler throws if it was null.
        val activity = activity

        val message: SpannableStringBuilder = SpannableStringBuilder().apply {

            // App name and version name
            append(getString(R.string.app_name_version_number, CoreAndroidUtils.getAppName(requireActivity()), CoreAndroidUtils.getVersionName(requireActivity())).toSpanned())

            // Privacy policy
            val privacyPolicy = SpannableString(getString(R.string.title_privacy_policy)).apply {
                // The span runs from 0 to length, so the entire label is tappable.
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        PrivacyPolicyDialog.show(activity!!, false)
                    }
                }, 0, length, 0)
            }
            append("\n\n")
            append(privacyPolicy)

            // Rate the app
            val rateApp = SpannableString(getString(R.string.title_rate_app)).apply {
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        CoreAndroidUtils.openOwnPlayStorePage(activity!!)
                    }
                }, 0, length, 0)
            }
            append("\n\n")
            append(rateApp)

            // Share the app
            val shareApp = SpannableString(getString(R.string.title_share_app)).apply {
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        CoreUtils.shareApp(activity!!)
                    }
                }, 0, length, 0)
            }
            append("\n\n")
            append(shareApp)
        }

        // Inflated with a null parent, so the layout's root must itself be a TextView or the cast
        // throws.
        val messageView = (requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.message, null) as TextView
        messageView.apply {
            text = message
            // Without a LinkMovementMethod, taps on the ClickableSpans would not be dispatched.
            movementMethod = LinkMovementMethod()
        }

        return MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.title_about)
            setView(messageView)
            setPositiveButton(R.string.button_ok) { dialog, _ -> dialog.dismiss() }
        }.create()
    }

    private companion object;
}
