/*
 * Click handler that, whatever the action value, calls trackClick on its AppInfo with the dialog
 * fragment as the receiver scope.
 */
package incom.sytatra.firebase.quit_app

import android.view.View
import `in`.sytatra.core_module.AppInfo

class AppInfoOpenListener(
    private val fragment : QuitDialogWithHouseAdsAndGamezop,
    private val appInfo: AppInfo,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view : View) {
        when(action){
            0 -> with(fragment) { appInfo.trackClick() }
            else -> with(fragment) { appInfo.trackClick() }
        }
    }
}
