/*
 * Sets up the app on its first creation and checks for an app update on every creation. When there
 * is no saved state, it creates the default notification channel on Android O and above, acts on a
 * "messageType" extra in the launching intent, shows the privacy policy dialog with accept and
 * decline buttons if consent has not been stored, and fetches remote config. The Play update check
 * runs even when the activity is recreated, and its result goes to UpdateSuccessListener. The
 * dialog callbacks are empty here because PrivacyPolicyClickListener stores acceptance itself.
 */
package incom.sytatra.firebase.privacy_policy

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.os.Bundle
import androidx.preference.PreferenceManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import `in`.sytatra.core_module.CoreAndroidUtils
import `in`.obbelio.customwidget.ui_new.base_activity.TaskCompleteHandler
import incom.sytatra.firebase.FirebaseAnalyticsActivity
import incom.sytatra.firebase.R

open class BaseActivity : FirebaseAnalyticsActivity(), PrivacyPolicyDialog.UserActionListener {

    /**
     * Shared remote config instance; onCreate gives it settings and defaults before fetching.
     */
    val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state means the activity is being recreated. Skipping this block keeps the
        // fragment manager's restored dialog from being shown a second time and avoids fetching
        // again.
        if (savedInstanceState == null) {

            //Initialize notification channels
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create the default notification channel
                val channelId = getString(R.string.default_notification_channel_id)
                val channelName = getString(R.string.default_notification_channel_name)
                val notificationManager = getSystemService(NotificationManager::class.java)
                notificationManager!!.createNotificationChannel(
                    NotificationChannel(
                        channelId,
                        channelName, NotificationManager.IMPORTANCE_LOW
                    )
                )
            }

            // "update_app" opens this app's store page, and "app_promotion" opens "appUrl" when
            // that extra is present. Any other value, or no extras at all, does nothing.
            if (intent.extras != null && intent.extras!!.containsKey("messageType")) {
                val messageType = intent.extras!!.getString("messageType")
                if (messageType == "update_app") {
                    CoreAndroidUtils.openOwnPlayStorePage(this)
                } else if (intent.extras!!.getString("messageType") == "app_promotion") {
                    val extras = intent.extras
                    if (extras != null) {
                        val value = extras.getString("appUrl")
                        value?.let {
                            CoreAndroidUtils.openUrl(this, value)
                        }
                    }
                }
            }


            val preferences = PreferenceManager.getDefaultSharedPreferences(this)
            // A missing key reads as 0, so the dialog appears until an accept tap in
            // PrivacyPolicyClickListener stores the app's version code under this same key.
            if (preferences.getInt("prvcyplcyccptdppvrsn", 0) <= 0)
                PrivacyPolicyDialog.show(this, true)

            val configSettings = remoteConfigSettings {
                // 3600 seconds is one hour, the shortest allowed gap between fetches.
                minimumFetchIntervalInSeconds = 3600
            }
            remoteConfig.setConfigSettingsAsync(configSettings)
            remoteConfig.setDefaultsAsync(R.xml.firebase_remote_config_defaults)

            // TaskCompleteHandler gets this activity and runs when the fetch completes.
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, TaskCompleteHandler(this))
        }


        // Sits outside the saved-state check, so the update query repeats after every recreation.
        val appUpdateManager = AppUpdateManagerFactory.create(this)

        // Start an immediate update when one is available.
        appUpdateManager.appUpdateInfo.addOnSuccessListener(UpdateSuccessListener(appUpdateManager,this))

    }

    /**
     * Left empty so subclasses can override it; the stored version code is already written before
     * this runs.
     */
    override fun onAccepted() {

    }

    override fun onDeclined() {

    }


}
