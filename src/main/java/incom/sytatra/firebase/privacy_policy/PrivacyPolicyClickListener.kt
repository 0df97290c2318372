/*
 * Handles a button tap in PrivacyPolicyDialog, with the action fixed by the selection given when
 * the listener was built. 0 stores the version code, notifies the listener, and lets dismissal
 * keep the activity open. 1 notifies the listener and dismisses with finishOnDismiss left as it
 * was, so onDismiss finishes the activity. Any other value just dismisses and keeps the activity.
 */
package incom.sytatra.firebase.privacy_policy

import android.content.DialogInterface
import androidx.preference.PreferenceManager
import `in`.sytatra.core_module.CoreAndroidUtils

class PrivacyPolicyClickListener(
    private val dialog: PrivacyPolicyDialog,
    private val selection: Int
) : DialogInterface.OnClickListener {
    
    /**
     * The dialog1 and which arguments are ignored; only selection picks the branch.
     */
    override fun onClick(dialog1: DialogInterface, which: Int) {
        when (selection) {
            0 -> {
                val activity = this.dialog.activity
                if (activity != null) {
                    PreferenceManager.getDefaultSharedPreferences(activity)
                        .edit()
                        .putInt(
                            "prvcyplcyccptdppvrsn",
                            CoreAndroidUtils.getVersionCode(
                                this.dialog.requireActivity(),
                                this.dialog.requireActivity().packageName
                            )
                        )
                        .apply()
                }
                if (this.dialog.listener != null) {
                    this.dialog.listener!!.onAccepted()
                }
                // Must happen before dismiss(), because dismissing runs onDismiss, which reads
                // this flag.
                this.dialog.finishOnDismiss = false
                this.dialog.dismiss()
            }
            1 -> {
                if (this.dialog.listener != null) {
                    this.dialog.listener!!.onDeclined()
                }
                this.dialog.dismiss()
            }
            else -> {
                this.dialog.finishOnDismiss = false
                this.dialog.dismiss()
            }
        }
    }
}
