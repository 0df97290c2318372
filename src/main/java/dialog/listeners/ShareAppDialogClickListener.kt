/*
 * Handles taps on the share dialog: action 0 dismisses the ShareAppDialog, records a share click
 * with ratingsAndSharingAppManager and opens the app-sharing flow from the dialog's activity.
 */
package dialog.listeners

import android.view.View
import `in`.sytatra.core_module.CoreApplication
import `in`.sytatra.core_module.CoreUtils
import `in`.sytatra.core_module.ratings_and_share_app.views.ShareAppDialog

class ShareAppDialogClickListener(
    val dialog: ShareAppDialog,
    val action: Int) : View.OnClickListener {


    override fun onClick(v: View?) {


        // Every code other than 0 only dismisses the dialog and records a share dismissal.
        when (action) {

            0 -> {
                dialog.dismiss()
                CoreApplication.ratingsAndSharingAppManager.onShareClicked()
                CoreUtils.shareApp(context = dialog.requireActivity())
            }

            else -> {
                dialog.dismiss()
                CoreApplication.ratingsAndSharingAppManager.onShareDismissed()
            }

        }


    }

}
