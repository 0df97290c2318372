/*
 * Wraps the app's default SharedPreferences for the saved address parts and the automatic-location
 * switch, and keeps one editor that callers fill and apply themselves.
 */
package in.obbelio.customwidget.data_providers.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;

public class LocationPrefs {

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public LocationPrefs(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // One editor per instance; LocationWrapper.saveAddress puts its strings on it and calls
        // apply.
        editor = prefs.edit();
    }

    @Nullable
    public String getStreetAddress() {
        // Unset keys read as an empty string, and isAutoLocation below defaults to true.
        return prefs.getString("key_streetAddress", "");
    }

    @Nullable
    public String getLocality() {
        return prefs.getString("key_locality", "");
    }

    @Nullable
    public String getCountry() {
        return prefs.getString("key_country", "");
    }

    public boolean isAutoLocation() {
        return prefs.getBoolean("auto_location_key", true);
    }
}
