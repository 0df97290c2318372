/*
 * Wraps the app's default SharedPreferences with typed getters and setters for two boolean flags.
 * It also builds LocationPrefs and WeatherPrefs from the same Context.
 */
package in.obbelio.customwidget.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import in.obbelio.customwidget.data_providers.location.LocationPrefs;
import in.obbelio.customwidget.data_providers.weather.WeatherPrefs;

public class AppPrefs {

    public SharedPreferences prefs;
    public LocationPrefs locationPrefs;
    public WeatherPrefs weatherPrefs;

    /**
     * Made once in the constructor and shared by every setter. Each setter calls apply, which
     * updates the in-memory values at once and writes to disk asynchronously, so a get right after
     * a set sees the new value.
     */
    public SharedPreferences.Editor editor;

    public AppPrefs(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        locationPrefs = new LocationPrefs(context);
        weatherPrefs = new WeatherPrefs(context);
    }

    /**
     * Returns true when the key has never been written.
     */
    public boolean isHotspotsMode() {
        return prefs.getBoolean("key_hotspots_mode", true);
    }

    public void setHotspotsMode(boolean hotspotsMode) {
        editor.putBoolean("key_hotspots_mode", hotspotsMode);
        editor.apply();
    }

    /**
     * Whether the user has confirmed the home-screen widget setup; false until then.
     */
    public boolean getWidgetSetupConfirmed() {
        return prefs.getBoolean("key_widget_setup_confirmed", false);
    }

    public void setWidgetSetupConfirmed(boolean widgetSetupConfirmed) {
        editor.putBoolean("key_widget_setup_confirmed", widgetSetupConfirmed);
        editor.apply();
    }
}
