/*
 * Handles the privacy dialog's buttons by kind: 0 saves the version code, reports acceptance and
 * dismisses without finishing; 1 reports decline and dismisses; any other kind clears
 * finishOnDismiss and dismisses.
 */
package app.privacy.dialog

import android.content.DialogInterface
import androidx.preference.PreferenceManager
import `in`.sytatra.core_module.CoreAndroidUtils
import `in`.obbelio.customwidget.ui_new.fragments.privacy_policy.PrivacyPolicyWithChangeLog

class PrivacyPolicyClickListener(
  val fragment: PrivacyPolicyWithChangeLog,
  val kind: Int
) :
  DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {
    when (kind) {
      0 -> {
        // With no attached activity the safe calls skip the whole write, arguments included, so
        // requireActivity is only reached when an activity exists.
        fragment.activity?.let { PreferenceManager.getDefaultSharedPreferences(it) }?.edit()
          ?.putInt(
            "prvcyplcyccptdppvrsn", CoreAndroidUtils.getVersionCode(
              fragment.requireActivity(),
              fragment.requireActivity().packageName
            )
          )?.apply()
        fragment.listener?.onAccept()
        fragment.finishOnDismiss = false
        fragment.dismiss()
      }
      // Declining leaves finishOnDismiss as it is.
      1 -> {
        fragment.listener?.onDecline()
        fragment.dismiss()
      }
      else -> {
        fragment.finishOnDismiss = false
        fragment.dismiss()
      }
    }
  }
}
