/*
 * Loads Firebase Remote Config values into MyApplication's static fields.
 * fetchFirebaseRemoteConfig configures the instance and applies the current values at once. It
 * then fetches with a 24-hour cache and applies the values again when the fetch completes. The
 * completion listener is bound to the given activity.
 */
package in.sytatra.admobads.firebase;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import in.sytatra.admobads.MyApplication;
import in.sytatra.admobads.R;

public class FirebaseConfigUtils {

    private FirebaseRemoteConfig remoteConfig;
    private Activity activity;

    public FirebaseConfigUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Requires remoteConfig to be set, so it runs only after fetchFirebaseRemoteConfig assigns it.
     */
    private void applyFetchedConfig() {
        MyApplication.devEmail = remoteConfig.getString("dev_email");
        MyApplication.devAccountName = remoteConfig.getString("dev_account_name");
        MyApplication.appUrl = remoteConfig.getString(FirebaseUtils.APP_URL);
    }

    public void fetchFirebaseRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        remoteConfig.setConfigSettings(configSettings);

        remoteConfig.setDefaults(R.xml.remote_config_defaults);

        // The fetch completes asynchronously, so applying now gives the fields the XML defaults or
        // previously activated values right away.
        applyFetchedConfig();

        long cacheExpiration = 24 * 3600; // 24 hours in seconds.
        // If developer mode is enabled reduce cacheExpiration to 0 so that each fetch goes to the
        // server. This should not be used in release builds.
        if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }
        // Binding the listener to the activity makes the Task API drop it when the activity stops,
        // so a late completion then updates nothing.
        remoteConfig.fetch(cacheExpiration).addOnCompleteListener(activity, new OnCompleteListener<Void>() {
            @Override
            public final void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    remoteConfig.activateFetched();
                }
                // Runs on failure too, re-applying the values already active.
                applyFetchedConfig();
            }
        });
    }
}
