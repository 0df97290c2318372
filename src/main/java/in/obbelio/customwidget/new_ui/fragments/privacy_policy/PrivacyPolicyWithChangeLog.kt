/*
 * Shows a dialog with the changelog and the privacy policy, in either an accept/decline mode or a
 * plain OK mode chosen by the "shwccptdclnbtns" argument. Accepting stores the value of
 * CoreAndroidUtils.b for the app's package under "prvcyplcyccptdppvrsn", which
 * needsPolicyAcceptance later compares against. The host activity is finished whenever the dialog
 * goes away unless finishOnDismiss was cleared first, so declining or cancelling closes it.
 */
package `in`.obbelio.customwidget.new_ui.fragments.privacy_policy

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.sytatra.core_module.CoreAndroidUtils
import `in`.obbelio.customwidget.R

class PrivacyPolicyWithChangeLog : DialogFragment() {

    interface UserActionListener {
        fun onAccepted()
        fun onDeclined()
    }

    @JvmField
    var listener: UserActionListener? = null
    /**
     * Cleared by Accept and OK before dismissing. It stays true on Decline, Back or an outside
     * tap, so onDismiss then finishes the host.
     */
    @JvmField
    var finishOnDismiss = true

    companion object {
        /**
         * Returns true when nothing was stored yet (read as 0) or the stored value differs from
         * the current one, so any change in that value asks again.
         */
        fun needsPolicyAcceptance(context: Context): Boolean {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            return prefs.getInt("prvcyplcyccptdppvrsn", 0) != CoreAndroidUtils.b(
                context,
                context.packageName
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host becomes the listener only when it implements UserActionListener; otherwise the
        // null-safe calls skip the callbacks.
        if (context is UserActionListener) {
            this.listener = context
        } else RuntimeException(
            context.toString()
                    + " Activity must implement PrivacyPolicyWithChangeLog.UserActionListener"
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.fragment_change_log_and_privacy_policy, null)

        view.findViewById<TextView>(R.id.fragment_changelog_changelog).apply {
            text = CoreAndroidUtils.e(
                getString(R.string.changelog_text)
            )
        }
        view.findViewById<TextView>(R.id.fragment_changelog_privacy_policy).apply {
            text = CoreAndroidUtils.e(
                getString(R.string.privacy_policy_message)
            )
            // Makes links in the policy text clickable.
            movementMethod = LinkMovementMethod.getInstance()
        }

        val ad = MaterialAlertDialogBuilder(requireContext())
        ad.setView(view)
        val args = arguments
        // Missing arguments or a missing flag give the OK-only dialog.
        if (args?.getBoolean("shwccptdclnbtns") ?: false) {
            ad.setPositiveButton(R.string.accept) { dialog, which ->
                activity?.let {
                    // The value is written before onAccepted runs, and apply updates the in-memory
                    // preferences at once, so a listener checking needsPolicyAcceptance already
                    // sees it accepted.
                    PreferenceManager.getDefaultSharedPreferences(it)
                        .edit()
                        ?.putInt(
                            "prvcyplcyccptdppvrsn",
                            CoreAndroidUtils.b(
                                requireActivity(),
                                requireActivity().packageName
                            )
                        )
                        ?.apply()
                }
                listener?.onAccepted()
                // Must be cleared before dismiss, because dismissal reaches onDismiss, which would
                // otherwise finish the activity.
                finishOnDismiss = false
                this.dismiss()
            }
                .setNegativeButton(R.string.decline) { dialog, which ->
                    listener?.onDeclined()
                    this.dismiss()
                }
        } else ad.setPositiveButton(R.string.ok) { dialog, which ->
            finishOnDismiss = false
            this.dismiss()
        }
        return ad.create()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the reference to the host so the fragment does not keep it after detaching.
        listener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The configuration check keeps a rotation from finishing the activity, and the != true
        // form also covers a null activity.
        if (finishOnDismiss && activity?.isChangingConfigurations != true) {
            activity?.finish()
        }
    }
}
