/*
 * Reads the unit and sync-interval settings from the default shared preferences and records the
 * last update time through one editor that is kept for the object's life.
 */
package in.obbelio.customwidget.data_providers.weather;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class WeatherPrefs {

    public SharedPreferences preferences;

    public SharedPreferences.Editor editor;

    public WeatherPrefs(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
    }

    /**
     * True when the units setting is "m" or not set; any other stored value counts as non-metric.
     */
    public boolean isMetric() {
        return "m".equals(preferences.getString(
                "weather_units_key",
                "m"));
    }

    /**
     * The setting holds minutes as text, so the default "120" gives 120 × 60 × 1000 = 7,200,000 ms
     * and 0 stays 0. A non-numeric value makes parseInt throw NumberFormatException, and the 1000L
     * keeps the product in long arithmetic.
     */
    public long getSyncIntervalMillis() {
        int preferenceSyncInterval = Integer.parseInt( preferences.getString(
                "sync_frequency_key",
                "120"
        ));

        return preferenceSyncInterval == 0 ? 0 : 1000L * 60 * preferenceSyncInterval;
    }

    /**
     * Sets the last weather update time, so reset(0) makes the next weather read fetch again.
     */
    public void reset(long lastUpdateTime) {
        editor.putLong("last_weather_update_time_key", lastUpdateTime);
        editor.apply();
    }
}
