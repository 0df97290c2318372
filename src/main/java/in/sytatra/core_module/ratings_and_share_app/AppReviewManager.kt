package `in`.sytatra.core_module.ratings_and_share_app

import android.content.Context
import androidx.fragment.app.FragmentManager
import `in`.sytatra.core_module.ratings_and_share_app.views.RateAppBottomSheetDialog

/**
 * Holds the Context it is built with and shows the rating prompt.
 */
class AppReviewManager(val context: Context) {

    fun showRateAppDialog(fragmentManager: FragmentManager) {
        RateAppBottomSheetDialog().show(fragmentManager, "rtppbttmshtdlg")
    }
}
