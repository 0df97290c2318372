/*
 * Sets up Firebase Remote Config when the owning lifecycle reaches ON_CREATE: fetches are limited
 * to one per 3600 seconds, and defaults come from R.xml.remote_config_defaults. fetchAndActivate
 * reports to a TaskCompleteHandler, which calls onUpdated only on success.
 */
package `in`.obbelio.customwidget.ui_new.base_activity

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import `in`.obbelio.customwidget.R

class FirebaseRemoteConfigComponent(
    val activity: Activity,
    val onUpdated: () -> Unit
) : LifecycleObserver {
    val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreated() {
        FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600L)
            .build().let(remoteConfig::setConfigSettingsAsync)

        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // The listener is scoped to the activity, so Play services drops it when the activity
        // stops.
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity, TaskCompleteHandler(this))
    }
}
