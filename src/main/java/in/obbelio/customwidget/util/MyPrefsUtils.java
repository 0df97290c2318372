/*
 * Wraps the default SharedPreferences for weather, location, hotspot, ad-timing and editor
 * settings. A single Editor is created in the constructor and reused. Each save method puts its
 * values and calls apply, which writes asynchronously. isWeatherDataStale compares the stored
 * weather time against the interval from syncFrequency. getSummary gathers several stored values
 * into one text report.
 */
package in.obbelio.customwidget.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.R;

import org.apache.commons.lang3.StringUtils;

public class MyPrefsUtils {

    /**
     * The key and unit values are public so preference screens and other code can use the same
     * strings; METRIC_UNITS is also the default when nothing is stored.
     */
    public static final String WEATHER_UNITS_KEY = "weather_units_key";
    public static final String METRIC_UNITS = "m";
    public static final String IMPERIAL_UNITS = "i";
    public static final String AUTO_LOCATION_KEY = "auto_location_key";

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private Context context;

    /**
     * The context is kept only for the resource lookup in saveWeatherLog.
     */
    public MyPrefsUtils(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
    }

    public boolean isAutoLocation() {
        return preferences.getBoolean(AUTO_LOCATION_KEY, true);
    }

    public boolean isShortLocation() {
        return preferences.getBoolean("short_location_key", true);
    }

    public boolean isMetric() {
        // A missing key counts as metric; any stored value other than "m" counts as imperial.
        return METRIC_UNITS.equals(preferences.getString(WEATHER_UNITS_KEY, METRIC_UNITS));
    }

    public boolean isImperial() {
        return !isMetric();
    }

    public boolean isShowDegree() {
        return preferences.getBoolean("show_degree_key", true);
    }

    public boolean isShowCelsiusFahrenheit() {
        return preferences.getBoolean("show_celsius_fahrenheit_key", false);
    }

    private static final String LAST_WEATHER_UPDATE_TIME_KEY =
            "last_weather_update_time_key";

    /**
     * Returns 0 when no weather update has been saved.
     */
    public long lastWeatherUpdateTime() {
        return preferences.getLong(LAST_WEATHER_UPDATE_TIME_KEY, 0);
    }

    /**
     * The lock is per instance, so two MyPrefsUtils objects do not exclude each other.
     */
    public synchronized void saveLastWeatherUpdateTime(long lastWeatherUpdateTime) {
        editor.putLong(LAST_WEATHER_UPDATE_TIME_KEY, lastWeatherUpdateTime);
        editor.apply();
    }

    public boolean isWeatherDataStale() {

        long now = System.currentTimeMillis();
        long lastTime = lastWeatherUpdateTime();
        final long timeElapsed = now - lastTime;

        // debug message, built but not logged
        new StringBuilder("in.obbelio.customwidget.util.MyPrefsUtils.isWeatherDataStale: last update time - ")
                .append(MyTimeUtils.humanReadableTime(lastTime)).append(", time elapsed - ").append(timeElapsed)
                .append(" ")
                .append((Object) DateUtils.getRelativeTimeSpanString(lastTime, now, DateUtils.MINUTE_IN_MILLIS));

        // The stale check uses the clamped interval from syncFrequency, not the raw stored
        // minutes.
        final long syncFrequency = syncFrequency();

        // An interval of 0 means data is never stale. A never-saved time of 0 makes the elapsed
        // time huge, so it is stale whenever syncing is on. For example, 3 hours elapsed
        // (10,800,000 ms) against the 120-minute minimum (7,200,000 ms) is stale.
        return syncFrequency != 0 && timeElapsed > syncFrequency;
    }

    private static final String WEATHER_LOG_KEY = "weather_log_key";

    /**
     * The new entry goes first, then a blank line, then the earlier log. abbreviate cuts the
     * earlier log to at most 2000 characters, ending in "...", so the stored log stays bounded.
     */
    public synchronized void saveWeatherLog(String string) {

        //Save log only if it is a testing build
        if (!context.getResources().getBoolean(R.bool.is_testing)) return;

        editor.putString(WEATHER_LOG_KEY, string + "\n\n" + StringUtils.abbreviate(getWeatherLog(), 2000));
        editor.apply();
    }

    @Nullable
    public String getWeatherLog() {
        return preferences.getString(WEATHER_LOG_KEY, "");
    }

    private static final String LAST_LOCATION_UPDATE_TIME_KEY =
            "last_location_update_time_key";

    public long lastLocationUpdateTime() {
        return preferences.getLong(LAST_LOCATION_UPDATE_TIME_KEY, 0);
    }

    public void saveLastLocationUpdateTime(long locationUpdateTime) {
        editor.putLong(LAST_LOCATION_UPDATE_TIME_KEY, locationUpdateTime);
        editor.apply();
    }

    /**
     * The interval is stored as a string of minutes, with "120" as the default. Integer.valueOf
     * throws NumberFormatException for non-numeric text.
     */
    public long syncFrequency() {

        String syncFrequencyPref = preferences.getString("sync_frequency_key", "120");
        Integer syncInMinutes = Integer.valueOf(syncFrequencyPref);

        // Zero turns syncing off, and isWeatherDataStale then always returns false.
        if (syncInMinutes == 0) return 0;

        // Any nonzero value below 120, negative values included, is raised to 120. For example,
        // "60" becomes 7,200,000 ms, while "180" stays 180 and gives 10,800,000 ms.
        if (syncInMinutes < 120) {
            syncInMinutes = 120;
        }

        // The Integer is unboxed and multiplied by a long constant, so the product is computed in
        // long and does not overflow int.
        return syncInMinutes * DateUtils.MINUTE_IN_MILLIS;
    }

    private static final String KEY_streetAddress = "key_streetAddress";

    private static final String KEY_locality = "key_locality";

    private static final String KEY_country = "key_country";

    /**
     * All three address parts are written in one apply, so they are saved together.
     */
    public void saveAddress(String streetAddress, String locality, String country) {
        editor.putString(KEY_streetAddress, streetAddress);
        editor.putString(KEY_locality, locality);
        editor.putString(KEY_country, country);
        editor.apply();
    }

    @Nullable
    public String streetAddress() {
        return preferences.getString(KEY_streetAddress, "");
    }

    @Nullable
    public String locality() {
        return preferences.getString(KEY_locality, "");
    }

    @Nullable
    public String country() {
        return preferences.getString(KEY_country, "");
    }

    @Nullable
    public String getManualLocation() {
        return preferences.getString("manual_location_key", "");
    }

    private static final String KEY_HOTSPOTS_MODE = "key_hotspots_mode";

    public boolean isHotspotsMode() {
        return preferences.getBoolean(KEY_HOTSPOTS_MODE, true);
    }

    public void setHotspotsMode(boolean shouldSetHotspotsMode) {
        editor.putBoolean(KEY_HOTSPOTS_MODE, shouldSetHotspotsMode);
        editor.apply();
    }

    /**
     * The current value defaults to true, so the first toggle with nothing stored writes false.
     */
    public void toggleHotspotsMode() {
        editor.putBoolean(KEY_HOTSPOTS_MODE, !isHotspotsMode());
        editor.apply();
    }

    private static final String FORCE_ENGLISH_KEY = "prefs_key_force_english";

    public boolean isForceEnglish() {
        return preferences.getBoolean(FORCE_ENGLISH_KEY, false);
    }

    private static final String LAST_INTERSTITIAL_LOAD_TIME_KEY =
            "last_interstitial_ad_load_time_key";

    public long lastInterstitialLoadTime() {
        return preferences.getLong(LAST_INTERSTITIAL_LOAD_TIME_KEY, 0);
    }

    /**
     * Only the interstitial time key is written here, whatever the parameter name.
     */
    public void saveLastInterstitialLoadTime(long locationUpdateTime) {
        editor.putLong(LAST_INTERSTITIAL_LOAD_TIME_KEY, locationUpdateTime);
        editor.apply();
    }

    private static final String EDITOR_BACKGROUND_OPTION_KEY = "editor_background_option";

    public void saveEditorBackground(int mode) {
        editor.putInt(EDITOR_BACKGROUND_OPTION_KEY, mode);
        editor.apply();
    }

    public int getEditorBackgroundOption() {
        // 0 is returned when no option has been saved.
        return preferences.getInt(EDITOR_BACKGROUND_OPTION_KEY, 0);
    }

    private static final String EDITOR_BACKGROUND_COLOR_KEY = "editor_background_color";

    public void saveEditorBackgroundColor(int color) {
        editor.putInt(EDITOR_BACKGROUND_COLOR_KEY, color);
        editor.apply();
    }

    public int getEditorBackgroundColor() {
        return preferences.getInt(EDITOR_BACKGROUND_COLOR_KEY, 0);
    }

    /**
     * Builds a multi-line diagnostic text from the stored times, address parts, sync interval and
     * weather log.
     */
    @NonNull
    public String getSummary() {
        StringBuilder summary = new StringBuilder();

        summary.append("Interstitial time ")
                .append(MyTimeUtils.humanReadableTime(lastInterstitialLoadTime()));

        summary.append("\n\nLocation time ")
                .append(MyTimeUtils.humanReadableTime(lastLocationUpdateTime()));

        // append(Object) writes "null" when getCurrentLocation returns null, so the summary still
        // builds.
        summary.append("\n\n")
                .append(MyApplication.getCurrentLocation());

        summary.append("\n\nStreet address ")
                .append(streetAddress());

        summary.append("\nLocality ")
                .append(locality());

        summary.append("\nCountry ")
                .append(country());

        // The interval is divided by 3,600,000 using integer division, so the default 120 minutes
        // shows as 2, and 0 (syncing off) shows as 0.
        summary.append("\n\nSync frequency in hours - ")
                .append(syncFrequency() / (60 * 60 * 1000));

        summary.append("\n\nWeather time ")
                .append(MyTimeUtils.humanReadableTime(lastWeatherUpdateTime()));

        summary.append("\n\nWeather log \n\n")
                .append(getWeatherLog());

        return summary.toString();
    }
}
