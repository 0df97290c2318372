/*
 * Handles clicks on the custom buttons inside RewardedAdsDialog's layout by dismissing the given
 * AlertDialog and then forwarding the click to the fragment's listener, if one is attached.
 */
package incom.sytatra.firebase.new_ads

import android.view.View
import androidx.appcompat.app.AlertDialog

internal class DialogButtonListener(
    private val alertDialog: AlertDialog, private val dialogFragment: RewardedAdsDialog, private val which: Int = 0
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Code 0, the default used for the negative button, reports the second action; any other
        // code, such as 1 for the positive button, reports a dismissal.
        when (which) {
            0 -> {
                alertDialog.dismiss()
                dialogFragment.listener?.onSecondActionClicked()
            }
            else -> {
                alertDialog.dismiss()
                dialogFragment.listener?.onDialogDismissed()
            }
        }
    }
}
