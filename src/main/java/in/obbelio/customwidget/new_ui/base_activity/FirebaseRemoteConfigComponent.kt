/*
 * Sets up the shared Firebase Remote Config instance when the observed lifecycle reaches
 * ON_CREATE. It applies settings built with a 3600 value, loads defaults from a resource id, then
 * starts remoteConfig.a() and calls onRemoteConfigUpdated once that task completes.
 * firebaseRemoteConfig stays null until that event has run.
 */
package `in`.obbelio.customwidget.new_ui.base_activity

import android.app.Activity
import android.support.v4.media.session.MediaSessionCompat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class FirebaseRemoteConfigComponent(
        private val activity: Activity,
        private val onRemoteConfigUpdated: () -> Unit
) : LifecycleObserver{

    private lateinit var remoteConfig: FirebaseRemoteConfig

    /**
     * This initializer runs once at construction, before onCreated can run, so the property always
     * starts as null; onCreated assigns it later.
     */
    var firebaseRemoteConfig: FirebaseRemoteConfig? = if (this::remoteConfig.isInitialized) remoteConfig else null

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreated() {
        remoteConfig = FirebaseRemoteConfig.getInstance()
        firebaseRemoteConfig = remoteConfig
        val configSettings = MediaSessionCompat.V0 { builder: FirebaseRemoteConfigSettings.Builder ->
            val cacheExpiration = 3600L
            builder.a(cacheExpiration)
        }
        remoteConfig.setConfigSettingsAsync(configSettings)

        val xmlDefault = 2132082695
        remoteConfig.d(xmlDefault)

        // The listener is tied to the activity, so the Tasks API drops it when the activity stops.
        remoteConfig.a().addOnCompleteListener(activity, object : OnCompleteListener<Boolean> {
            override fun onComplete(task: Task<Boolean>) {
                // The callback runs only on success, whatever Boolean the task returns; nothing
                // happens on failure.
                if(task.isSuccessful){
                    val updated = task.result
                    onRemoteConfigUpdated()
                }
            }
        })

    }
}
