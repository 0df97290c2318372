/*
 * Shows the app's privacy policy as HTML text with clickable links, and remembers in the default
 * shared preferences the app version code for which the user accepted it. shouldShow compares that
 * stored code with the installed one, so each new version code asks again. show() removes any
 * earlier dialog with the same tag and passes a flag that picks either Accept and Close App
 * buttons or a single OK. The hosting activity must implement UserActionListener to receive the
 * accept and decline calls. Any dismissal other than Accept or OK finishes the host activity,
 * unless it is changing configuration.
 */
package `in`.sytatra.admobads

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class PrivacyPolicyDialog : DialogFragment() {

    /**
     * Set in onAttach only when the host context implements the interface, and cleared in
     * onDetach; the button handlers dereference it with !!, so Accept and Close App need an
     * implementing host.
     */
    private var listener: UserActionListener? = null

    /**
     * Starts true so back presses, cancels and the Close App button all finish the activity in
     * onDismiss; only the Accept and OK handlers clear it.
     */
    private var closeActivity = true

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is UserActionListener) {
            listener = context
        } else {
            // The exception is only created, never thrown
            RuntimeException(
                context.toString()
                        + "Activity must implement PrivacyPolicyDialog.UserActionListener"
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val htmlSpanText = TextView(activity)
        // The policy string resource is formatted with the developer name and the app's label as
        // its two arguments.
        val string = getString(
            R.string.privacy_policy_text,
            context!!.getString(R.string.developer_name),
            getContext()!!.getString(getContext()!!.applicationInfo.labelRes)
        )
        // API 24 and above use the flagged fromHtml overload; older releases only have the
        // single-argument form.
        htmlSpanText.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(string)
        }
        // Without LinkMovementMethod the links in the spanned text would show but not respond to
        // taps.
        htmlSpanText.movementMethod = LinkMovementMethod.getInstance()
        val padding = resources.getDimensionPixelSize(R.dimen.privacy_policy_text_padding)
        htmlSpanText.setPadding(padding, padding, padding, padding)

        var alertDialogBuilder: AlertDialog.Builder = AlertDialog.Builder(activity!!)
        alertDialogBuilder.setView(htmlSpanText)

        // The arguments bundle must exist, as show() always sets it; the flag picks the two-button
        // or the OK-only layout.
        if (arguments!!.getBoolean(SHOW_ACCEPT_DECLINE_BUTTONS)) {
            alertDialogBuilder.setPositiveButton(
                getString(R.string.accept),
                object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface?, i: Int) {
                        // The version is stored before the listener runs, and apply() updates the
                        // in-memory preferences at once, so shouldShow already returns false
                        // inside onPrivacyPolicyAccepted.
                        markAppVersionAsPolicyAccepted()
                        listener!!.onPrivacyPolicyAccepted()
                        // Cleared before dismiss() because onDismiss reads this flag to decide
                        // whether to finish the activity.
                        closeActivity = false
                        dismiss()
                    }
                })
                .setNegativeButton(
                    getString(R.string.close_app),
                    object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface?, i: Int) {
                            // closeActivity stays true here, so onDismiss finishes the activity
                            // after the listener is told.
                            listener!!.onPrivacyPolicyDeclined()
                            dismiss()
                        }
                    })
        } else {
            alertDialogBuilder.setPositiveButton(
                android.R.string.ok,
                object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface?, i: Int) {
                        closeActivity = false
                        dismiss()
                    }
                }
            )
        }
        return alertDialogBuilder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null;
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // The configuration check keeps a dismissal during activity recreation from finishing the
        // activity.
        if (closeActivity && activity?.isChangingConfigurations != true) {
            activity?.finish()
        }
    }

    private fun markAppVersionAsPolicyAccepted() {
        val p = PreferenceManager.getDefaultSharedPreferences(activity!!).edit()
        // If the package lookup fails, 0 is stored.
        p.putInt(KEY_PRIVACY_POLICY_ACCEPTED_FOR_APP_VERSION, getAppVersionCode(activity!!, activity!!.packageName))
            .apply()
    }

    interface UserActionListener {
        fun onPrivacyPolicyAccepted()
        fun onPrivacyPolicyDeclined()
    }

    companion object {
        const val KEY_PRIVACY_POLICY_ACCEPTED_FOR_APP_VERSION = "prvcyplcyccptdppvrsn"
        const val SHOW_ACCEPT_DECLINE_BUTTONS = "shwccptdclnbtns"

        @JvmStatic
        fun getAppVersionCode(context: Context, pkgName: String): Int {
            try {
                // Any lookup exception yields 0.
                return context.packageManager.getPackageInfo(pkgName, 0).versionCode
            } catch (nnfe: Exception) {
                return 0
            }
        }

        @JvmStatic
        fun shouldShow(context: Activity): Boolean {
            // Nothing stored reads as 0, so an app at version 12 shows the dialog; after Accept
            // stores 12 it is hidden until the version code changes to 13.
            return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(KEY_PRIVACY_POLICY_ACCEPTED_FOR_APP_VERSION, 0) != getAppVersionCode(
                context,
                context.packageName
            )
        }

        @JvmStatic
        fun show(activity: FragmentActivity, showAcceptDeclineButtons: Boolean = true) {
            val manager = activity.supportFragmentManager
            val transaction = manager.beginTransaction()
            // An existing dialog with the same tag is removed in the same transaction, so only one
            // copy is on screen.
            val prev:Fragment?  = manager.findFragmentByTag("dialog_privacy_policy")
            if (prev != null) {
                transaction.remove(prev)
            }
            transaction.addToBackStack(null)

            // onCreateDialog reads this flag back from the arguments.
            val args = Bundle()
            args.putBoolean(SHOW_ACCEPT_DECLINE_BUTTONS, showAcceptDeclineButtons)
            val privacyDialog = PrivacyPolicyDialog()
            privacyDialog.arguments = args
            privacyDialog.show(transaction, "dialog_privacy_policy")
        }
    }
}
