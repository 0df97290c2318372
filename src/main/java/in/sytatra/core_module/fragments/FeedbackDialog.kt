/*
 * Builds the feedback dialog: a prompt, a label and a tappable address line, shown in the
 * file_name TextView of the dialog_feedback layout inside a Material alert dialog with an OK
 * button. Tapping the address builds an ACTION_SEND intent pre-filled with the recipient, the app
 * name as subject and a device description as body. The intent is started only when some activity
 * can handle it.
 */
package `in`.sytatra.core_module.fragments

import android.app.Dialog
import android.content.Intent
import android.os.Build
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
import `in`.sytatra.core_module.R

/**
 * Feedback dialog
 */
class FeedbackDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_feedback, null)
        // Throws if the layout has no file_name view or if that view is not a TextView.
        val messageView = view.findViewById<View>(R.id.file_name) as TextView

        val message: SpannableStringBuilder = SpannableStringBuilder().apply {
            append(getString(R.string.feedback_message))
            append(activity?.let {
                it.getString(R.string.title_feedback_email) }
            )
            val emailAddress = "feedback@mail.example"
            val email = SpannableString(emailAddress).apply {
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        activity?.let {

                            val intent = context?.let {

                                Intent(Intent.ACTION_SEND)
                                    .setType("*/*")
                                    .putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
                                    .putExtra(Intent.EXTRA_SUBJECT, CoreAndroidUtils.getAppName(it))
                                    .putExtra(Intent.EXTRA_TEXT, "\n\n\n${Build.MANUFACTURER.let { manufacturer ->

                                            Build.MODEL.let { model ->
                                                if (model.startsWith(manufacturer))
                                                    CoreAndroidUtils.capitalize(model)
                                                else
                                                    CoreAndroidUtils.capitalize(manufacturer) + " $model"
                                            }

                                        }}")

                                    .takeIf { intent ->
                                        intent.resolveActivity(it.packageManager) != null
                                    }

                            }
                            // takeIf leaves intent null when nothing resolves it, so the tap does
                            // nothing instead of startActivity throwing ActivityNotFoundException.
                            intent?.let { it ->
                                startActivity(it)
                            }
                        }
                    }
                }, 0, length, 0)
            }
            append("\n\n")
            append(email)
        }
        messageView.apply {
            text = message
            movementMethod = LinkMovementMethod()
        }

        return MaterialAlertDialogBuilder(requireActivity()).apply {
            setTitle(R.string.title_feedback)
            setView(view)
            setPositiveButton(R.string.button_ok) { dialog, _ -> dialog.dismiss() }
        }.create()
    }

    private companion object;
}
