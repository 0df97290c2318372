/*
 * Handles taps on the rating dialog: each tap dismisses the RateAppDialog, reports the choice to
 * the shared ratingsAndSharingAppManager and, for two of the action codes, opens the store page or
 * a feedback email.
 */
package dialog.listeners

import android.view.View
import `in`.sytatra.core_module.CoreAndroidUtils
import `in`.sytatra.core_module.CoreApplication
import `in`.sytatra.core_module.CoreIntentUtils
import `in`.sytatra.core_module.ratings_and_share_app.views.RateAppDialog

class RateAppDialogClickListener(val dialog: RateAppDialog,
                                 val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {

        // Code 0 needs a context for the store page and code 2 an activity for the email; 1 and
        // any unlisted code, such as 3, take the same dismissal path.
        when (action) {

            0 -> {

                dialog.dismiss()

                CoreApplication.ratingsAndSharingAppManager.onRateClicked()
                CoreAndroidUtils.openOwnPlayStorePage(dialog.requireContext())
            }
            2 -> {

                dialog.dismiss()
                CoreApplication.ratingsAndSharingAppManager.onFeedbackClicked()
                CoreIntentUtils.sendFeedbackEmail(dialog.requireActivity())
            }
            1 -> {
                dialog.dismiss()
                CoreApplication.ratingsAndSharingAppManager.onRateDismissed()
            }
            else -> {
                dialog.dismiss()
                CoreApplication.ratingsAndSharingAppManager.onRateDismissed()
            }
        }

    }
}
