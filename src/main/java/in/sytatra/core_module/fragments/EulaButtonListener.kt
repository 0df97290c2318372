/*
 * Handles the EULA dialog buttons, choosing behaviour from the code given at construction rather
 * than from the button index Android passes to onClick. Code 0 stores the app's version code under
 * eula_shown_key, notifies the listener and marks acceptance. Code 1 reports a decline. Every code
 * then dismisses the dialog.
 */
package `in`.sytatra.core_module.fragments

import android.content.DialogInterface
import `in`.sytatra.core_module.CoreAndroidUtils

/**
 * Handle dialog button click
 */
internal class EulaButtonListener(
    private val fragment: EulaDialog,
    private val which: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (this.which) {
            0 -> {
                fragment.activity!!.getSharedPreferences("eula_preferences", 0).edit().apply {
                    putInt("eula_shown_key", CoreAndroidUtils.getVersionCode(fragment.activity!!, fragment.activity!!.packageName))
                    // commit writes synchronously, so the stored version is persisted before the
                    // listener is called.
                    commit()
                }

                if (fragment.listener != null) {
                    fragment.listener!!.onAccept()
                    fragment.accepted = true
                }

                fragment.dismiss()
            }
            1 -> {
                if (fragment.listener != null) {
                    fragment.listener!!.onDecline()
                    // Set before dismiss so onDismiss does not report the decline again.
                    fragment.declined = true
                }
                fragment.dismiss()
            }
            else -> {
                fragment.dismiss()
            }
        }
    }
}
