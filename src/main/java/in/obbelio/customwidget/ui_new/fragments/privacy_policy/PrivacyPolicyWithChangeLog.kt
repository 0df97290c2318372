/*
 * A dialog fragment that shows HTML-formatted changelog and policy text. Depending on a boolean
 * argument, it offers either a continue and decline pair or a single OK button. The host activity
 * is kept as a UserActionListener from attach until detach. A companion check compares a stored
 * version with the installed version code to decide whether the dialog is needed.
 */
package `in`.obbelio.customwidget.ui_new.fragments.privacy_policy

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.sytatra.core_module.CoreAndroidUtils
import `in`.obbelio.customwidget.R
import app.privacy.dialog.PrivacyPolicyClickListener

/**
 * Shows the changelog and privacy policy. By default, dismissing it in any way finishes the host
 * activity; the teardown of a configuration change (rotation) does not, as the dialog comes back.
 */
class PrivacyPolicyWithChangeLog : DialogFragment() {

    var listener: UserActionListener? = null

    interface UserActionListener {
        fun onAccept()
        fun onDecline()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is UserActionListener) {
            listener = context as UserActionListener?
        } else {
            RuntimeException(context.toString() + " Activity must implement PrivacyPolicyWithChangeLog.UserActionListener")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.privacy_policy_with_changelog, null)

        val changelogView = view.findViewById<TextView>(R.id.changelog)
        val policyView = view.findViewById<TextView>(R.id.policy)

        val changelogText = getString(R.string.changelog_text)
        changelogView.text = CoreAndroidUtils.fromHtml2(changelogText)

        val policyText = getString(R.string.privacy_policy_message)
        policyView.text = CoreAndroidUtils.fromHtml2(policyText)
        // Only the policy view gets LinkMovementMethod, so only links in the policy text respond
        // to taps.
        policyView.movementMethod = LinkMovementMethod.getInstance()

        val builder = MaterialAlertDialogBuilder(requireContext())
            .setView(view)

        // A missing arguments bundle or key counts as false and gives the single OK button; each
        // button gets its own code, 0, 1 or 2, in its PrivacyPolicyClickListener.
        if (arguments?.getBoolean("shwccptdclnbtns") == true) {
            builder.setPositiveButton(R.string.continue_, PrivacyPolicyClickListener(this, 0))
                .setNegativeButton(R.string.decline, PrivacyPolicyClickListener(this, 1))
        } else {
            builder.setPositiveButton(R.string.ok, PrivacyPolicyClickListener(this, 2))
        }

        return builder.create()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * This defaults to true; setting it to false before the dialog is dismissed keeps the activity
     * open.
     */
    var finishOnDismiss = true

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (finishOnDismiss && activity?.isChangingConfigurations != true) activity?.finish()
    }

    companion object {
        fun shouldShowPolicy(context: Context): Boolean {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            // A missing stored value reads as 0. For example, on a fresh install with version code
            // 12, 0 != 12 and the policy is shown; once 12 is stored under this key, the check
            // returns false until the version code changes.
            val acceptedPolicyVersion = sharedPreferences.getInt("prvcyplcyccptdppvrsn", 0)
            return acceptedPolicyVersion != CoreAndroidUtils.getVersionCode(context, context.packageName)
        }
    }
}
