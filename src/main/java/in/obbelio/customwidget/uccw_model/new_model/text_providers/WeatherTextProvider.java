/*
 * Produces one piece of weather text for a widget, chosen by a numeric type code, from the weather
 * model shared on MyApplication. Each getText call first checks whether the stored weather is
 * older than the sync interval and, if so, queues WeatherUpdateService in the background. The
 * returned text comes from the model as it stands, so fresh data shows only on a later call.
 * getSuffix then uses the same type code to add a degree sign, unit letter, percent sign or wind
 * unit read from the weather preferences.
 */
package in.obbelio.customwidget.uccw_model.new_model.text_providers;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.data_providers.weather.WeatherModel;
import in.obbelio.customwidget.data_providers.weather.WeatherPrefs;
import in.obbelio.customwidget.data_providers.weather.WeatherUpdateService;
import in.obbelio.customwidget.prefs.AppPrefs;
import in.obbelio.customwidget.util.MyAndroidUtils;
import in.obbelio.customwidget.util.MyTimeUtils;

public class WeatherTextProvider extends BaseTextProvider {

    /**
     * Type code read by getText and getSuffix: 24 to 27 are current readings, 28 to 47 are five
     * day groups of four (day name, min, max, condition) starting with today, 66 and 67 are
     * sunrise and sunset, and anything else yields "...".
     */
    public int textType;

    /**
     * Created once in the constructor; getSuffix reads it on every call, so degree and unit
     * settings apply from the next getText.
     */
    public AppPrefs prefs;

    public WeatherTextProvider(Context context, int textType) {
        super(context);
        this.textType = textType;
        prefs = new AppPrefs(context);
    }

    @NonNull
    @Override
    public String getText() {

        // Start a weather update when the stored data is older than the sync frequency
        Context context = this.context;
        WeatherPrefs weatherPrefs = new AppPrefs(context).weatherPrefs;
        long currentTimeMillis = System.currentTimeMillis();
        // A missing key reads as 0, so the elapsed time equals the whole epoch time and any
        // non-zero interval triggers an update, as on first run.
        long lastUpdateTime = weatherPrefs.preferences.getLong("last_weather_update_time_key", 0L);
        long timeElapsed = currentTimeMillis - lastUpdateTime;
        Log.d("uccw3.0",
                new StringBuilder("in.obbelio.customwidget.prefs.AppPrefs.isDataStale: last update time - ")
                .append(MyTimeUtils.formatTime(lastUpdateTime)).append(", time elapsed - ").append(timeElapsed).append(" ")
                .append(DateUtils.getRelativeTimeSpanString(lastUpdateTime, currentTimeMillis, 60000L)).toString());
        long syncFrequency = weatherPrefs.getSyncIntervalMillis();
        Log.d("uccw3.0", "timeElapsed: " + timeElapsed + "syncFrequency: " + syncFrequency);
        // An interval of 0 turns automatic updates off. Example: with an interval of 3,600,000 ms
        // and a last update 90 minutes ago, 5,400,000 > 3,600,000, so a job is queued unless the
        // service is already running.
        if (syncFrequency != 0L && timeElapsed > syncFrequency
                && !MyAndroidUtils.isServiceRunning(context, WeatherUpdateService.class.getName())) {
            Log.d("uccw3.0", "WeatherUpdateService: start");
            // enqueueWork returns at once, and JobIntentService needs the same job id for every
            // enqueue of a given service class.
            JobIntentService.enqueueWork(context, WeatherUpdateService.class, 1002,
                    new Intent(context, WeatherUpdateService.class));
        } else {
            Log.d("uccw3.0", "Update not required");
        }

        // One static instance shared by all providers; its fields are read whether or not the
        // queued update has finished.
        WeatherModel weatherModel = MyApplication.weatherModel;
        prefs.weatherPrefs.isMetric();
        String text;
        switch (textType) {
            case 24:
                text = weatherModel.formatTemp(weatherModel.currentTemp);
                break;
            case 25:
                text = weatherModel.currentCondition;
                break;
            case 26:
                // Rounded to a whole number, so 64.5 becomes "65".
                text = String.valueOf(Math.round(weatherModel.currentHumidity));
                break;
            case 27:
                // Two decimals in the default locale, so 3.456 prints as "3.46", or as "3,46" in
                // locales that use a comma.
                text = String.format("%.2f", weatherModel.currentWindSpeed);
                break;
            case 28:
                text = weatherModel.getDayName(context, 0);
                break;
            case 29:
                text = weatherModel.formatTemp(weatherModel.todayMinTemp);
                break;
            case 30:
                text = weatherModel.formatTemp(weatherModel.todayMaxTemp);
                break;
            case 31:
                text = weatherModel.todayCondition;
                break;
            case 32:
                text = weatherModel.getDayName(context, 1);
                break;
            case 33:
                text = weatherModel.formatTemp(weatherModel.tomorrowMinTemp);
                break;
            case 34:
                text = weatherModel.formatTemp(weatherModel.tomorrowMaxTemp);
                break;
            case 35:
                text = weatherModel.tomorrowCondition;
                break;
            case 36:
                text = weatherModel.getDayName(context, 2);
                break;
            case 37:
                text = weatherModel.formatTemp(weatherModel.day2MinTemp);
                break;
            case 38:
                text = weatherModel.formatTemp(weatherModel.day2MaxTemp);
                break;
            case 39:
                text = weatherModel.day2Condition;
                break;
            case 40:
                text = weatherModel.getDayName(context, 3);
                break;
            case 41:
                text = weatherModel.formatTemp(weatherModel.day3MinTemp);
                break;
            case 42:
                text = weatherModel.formatTemp(weatherModel.day3MaxTemp);
                break;
            case 43:
                text = weatherModel.day3Condition;
                break;
            case 44:
                text = weatherModel.getDayName(context, 4);
                break;
            case 45:
                text = weatherModel.formatTemp(weatherModel.day4MinTemp);
                break;
            case 46:
                text = weatherModel.formatTemp(weatherModel.day4MaxTemp);
                break;
            case 47:
                text = weatherModel.day4Condition;
                break;
            case 66:
                // Multiplying by 1000 treats the stored value as seconds since the epoch; only the
                // time of day is shown.
                text = DateUtils.formatDateTime(context, weatherModel.sunRiseTime * 1000L, DateUtils.FORMAT_SHOW_TIME);
                break;
            case 67:
                text = DateUtils.formatDateTime(context, weatherModel.sunSetTime * 1000L, DateUtils.FORMAT_SHOW_TIME);
                break;
            default:
                // getSuffix returns an empty suffix for unknown codes, so the result is exactly
                // "...".
                text = "...";
                break;
        }

        StringBuilder t = new StringBuilder(text);
        t.append(getSuffix());
        return t.toString();
    }

    private String getSuffix() {
        switch (textType) {
            case 24:
            case 29:
            case 30:
            case 33:
            case 34:
            case 37:
            case 38:
            case 41:
            case 42:
            case 45:
            case 46:
                StringBuilder suffix = new StringBuilder();
                // With the defaults (degree on, unit off), a temperature of "21" becomes "21°";
                // with both on and metric, it becomes "21°C".
                if (prefs.weatherPrefs.preferences.getBoolean("show_degree_key", true))
                    suffix.append("\u00b0");
                if (prefs.weatherPrefs.preferences.getBoolean("show_celsius_fahrenheit_key", false)) {
                    boolean metric = prefs.weatherPrefs.isMetric();
                    suffix.append(metric ? "C" : "F");
                }
                return suffix.toString();
            case 26:
                return "%";

            case 27:
                return prefs.weatherPrefs.isMetric() ? "kph" : "mph";
            default:
                return "";
        }
    }
}
