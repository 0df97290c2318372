/*
 * Receives the update info BaseActivity requested and starts an immediate update flow only when
 * the availability is UPDATE_AVAILABLE. Any other availability state does nothing. The flow is
 * started from the given activity with request code 933.
 */
package incom.sytatra.firebase.privacy_policy

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.OnSuccessListener

class UpdateSuccessListener(private val appUpdateManager : AppUpdateManager, private val activity : BaseActivity):OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(appUpdateInfo: AppUpdateInfo) {

        if (appUpdateInfo.updateAvailability()
            ==  UpdateAvailability.UPDATE_AVAILABLE)
        {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo,AppUpdateType.IMMEDIATE,activity,933);

        }
    }


}
