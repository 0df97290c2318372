/*
 * Background job that fetches weather, first from OpenWeatherMap and then, if that gives nothing
 * and the "weather_hack_key" setting is on, from a search results page. A fetched model is
 * published in MyApplication.weatherModel, written to the "key_" preferences that
 * WeatherModel.loadFromPrefs reads, and its time is stored under "last_weather_update_time_key". A
 * request timestamp kept in the default shared preferences throttles runs. If both sources give
 * nothing, nothing is saved and the previously stored weather stays.
 */
package in.obbelio.customwidget.data_providers.weather;

import android.content.Intent;
import android.location.Address;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import in.sytatra.core_module.CoreDateTimeUtils;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.data_providers.location.LocationPrefs;
import in.obbelio.customwidget.data_providers.location.LocationWrapper;
import in.obbelio.customwidget.data_providers.weather.weather_providers.google_search.GoogleSearchWeatherProvider;
import in.obbelio.customwidget.data_providers.weather.weather_providers.open_weather_map.OwmWeatherProvider;
import in.obbelio.customwidget.internal_log.InternalLog;
import in.obbelio.customwidget.permisssions.PermissionsHelper;
import in.obbelio.customwidget.prefs.AppPrefs;

/**
 * JobIntentService calls onHandleWork on a background thread, so the blocking network fetches in
 * the providers run off the main thread.
 */
public class WeatherUpdateService extends JobIntentService {

    public static final int JOB_ID = 0;

    @Override
    public void onHandleWork(@NonNull Intent intent) {


        Log.d("uccw3.0",
                "WeatherUpdateService: onHandleWork");

        // skip requests made within 30 seconds of the last one
        if (PreferenceManager.getDefaultSharedPreferences(this).getLong("lstwthrrqsttm", 0) > System.currentTimeMillis() - 30000) {
            InternalLog.appendLog("WeatherUpdateService: Too frequest weather requests: "
                    + CoreDateTimeUtils.INSTANCE.formatDateTime(PreferenceManager.getDefaultSharedPreferences(this).getLong("lstwthrrqsttm", 0))
            );
            return;
        }
        // The timestamp is written before fetching, so even a run that fetches nothing blocks the
        // next one for 30 seconds.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putLong("lstwthrrqsttm", System.currentTimeMillis()).apply();

        AppPrefs appPrefs = new AppPrefs(this);

        LocationPrefs locationPrefs = appPrefs.locationPrefs;

        WeatherModel weatherModel = null;

        //OpenWeatherMap fetch
        InternalLog.appendLog("Fetching weather from OWM");
        // With automatic location, OWM is asked only when the permission check passes; otherwise
        // weatherModel stays null and the search fallback below gets its chance.
        if (locationPrefs.isAutoLocation()) {
            if (PermissionsHelper.isPermissionGranted(this,
                    3)) {
                weatherModel = new OwmWeatherProvider(this, MyApplication.locationWrapper.location).loadWeather();
            }
        } else {
            // Trims the manual location and turns each run of whitespace into %20, so "  New
            // York " becomes "New%20York".
            String location = MyApplication.locationWrapper.getManualLocation().trim().replaceAll("\\s+", "%20");
            weatherModel = new OwmWeatherProvider(this, location).loadWeather();
        }

        //google fetch
        if (weatherModel == null) {
            WeatherPrefs weatherPrefs = appPrefs.weatherPrefs;

            if (weatherPrefs.preferences
                    .getBoolean("weather_hack_key", false)) {
                InternalLog.appendLog("Fetching weather from Google");

                String location;
                // Automatic location builds "locality, country" from the cached address. Without
                // an address, each half becomes a message string instead of a place, and the query
                // still goes out.
                if (locationPrefs.isAutoLocation()) {
                    LocationWrapper locationWrapper = MyApplication.locationWrapper;
                    Address address = locationWrapper.address;
                    // With no address, the no-permission message is chosen only when automatic
                    // location is on and the permission check fails; otherwise the general
                    // cannot-determine message is used.
                    String locality = address != null
                            ? address.getLocality()
                            : new AppPrefs(locationWrapper.context).locationPrefs.isAutoLocation()
                                    && !PermissionsHelper.isPermissionGranted(locationWrapper.context, 3)
                            ? locationWrapper.context.getString(R.string.cannot_determine_location_no_permission)
                            : locationWrapper.context.getString(R.string.cannot_determine_location);

                    LocationWrapper countryWrapper = MyApplication.locationWrapper;
                    Address countryAddress = countryWrapper.address;
                    String countryName = countryAddress != null
                            ? countryAddress.getCountryName()
                            : countryWrapper.context.getString(R.string.cannot_determine_location);

                    location = locality + ", " + countryName;
                } else {
                    // Reads the raw setting rather than the %20 form used for OWM;
                    // GoogleSearchWeatherProvider encodes the text itself.
                    location = locationPrefs.prefs.getString("manual_location_key", "");
                }

                weatherModel = new GoogleSearchWeatherProvider(
                        this,
                        location
                ).fetch();
            }
        }

        if (weatherModel != null) {
            InternalLog.appendLog("Saving weather");
            Log.d("uccw3.0", "WeatherUpdateService: saving weather");
            // Published in memory first, so readers of MyApplication.weatherModel see the new data
            // while the asynchronous apply is still pending.
            MyApplication.weatherModel = weatherModel;
            //Save to prefs
            WeatherModelPrefs prefs = new WeatherModelPrefs(this);

            // Keys must match those WeatherModel.loadFromPrefs reads; doubles are narrowed to
            // floats because SharedPreferences has no double type.
            prefs.editor.putLong("key_SunRiseTime", weatherModel.sunRiseTime);
            prefs.editor.putLong("key_SunSetTime", weatherModel.sunSetTime);

            prefs.editor.putFloat("key_CurrentTemp", (float) weatherModel.currentTemp);
            prefs.editor.putString("key_CurrentCondition", weatherModel.currentCondition);
            prefs.editor.putFloat("key_CurrentHumidity", (float) weatherModel.currentHumidity);
            prefs.editor.putFloat("key_CurrentWindSpeed", (float) weatherModel.currentWindSpeed);

            prefs.editor.putString("key_TodayCondition", weatherModel.todayCondition);
            prefs.editor.putFloat("key_TodayMinTemp", (float) weatherModel.todayMinTemp);
            prefs.editor.putFloat("key_TodayMaxTemp", (float) weatherModel.todayMaxTemp);

            prefs.editor.putString("key_TomorrowCondition", weatherModel.tomorrowCondition);
            prefs.editor.putFloat("key_TomorrowMinTemp", (float) weatherModel.tomorrowMinTemp);
            prefs.editor.putFloat("key_TomorrowMaxTemp", (float) weatherModel.tomorrowMaxTemp);

            prefs.editor.putString("key_Day2Condition", weatherModel.day2Condition);
            prefs.editor.putFloat("key_Day2MinTemp", (float) weatherModel.day2MinTemp);
            prefs.editor.putFloat("key_Day2MaxTemp", (float) weatherModel.day2MaxTemp);

            prefs.editor.putString("key_Day3Condition", weatherModel.day3Condition);
            prefs.editor.putFloat("key_Day3MinTemp", (float) weatherModel.day3MinTemp);
            prefs.editor.putFloat("key_Day3MaxTemp", (float) weatherModel.day3MaxTemp);

            prefs.editor.putString("key_Day4Condition", weatherModel.day4Condition);
            prefs.editor.putFloat("key_Day4MinTemp", (float) weatherModel.day4MinTemp);
            prefs.editor.putFloat("key_Day4MaxTemp", (float) weatherModel.day4MaxTemp);


            // One apply commits all 21 values together.
            prefs.editor.apply();

            WeatherPrefs weatherPrefs = new AppPrefs(this).weatherPrefs;

            long now = System.currentTimeMillis();

            synchronized (weatherPrefs) {
                // WeatherPrefs.reset writes the same key, so a later reset overrides this time.
                weatherPrefs.editor.putLong("last_weather_update_time_key", now);
                weatherPrefs.editor.apply();
            }
            InternalLog.appendLog("Weather updated");
        }
    }
}
