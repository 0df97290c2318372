/*
 * Maps each MyWeather field to a fixed key in the app's default shared preferences. load reads
 * every key into the given MyWeather through its setters, and persist reads the getters back into
 * one editor and applies it. The key strings in load and persist must stay identical; if one side
 * changes, saved values are not found and the defaults take over. MyWeather.getInstance calls load
 * once, and MyWeather.persist creates a new instance of this class for each write.
 */
package in.obbelio.customwidget.weather;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import in.obbelio.customwidget.R;

public class MyWeatherPrefs {
    private MyWeather weather;

    private Context context;

    private SharedPreferences prefs;
    /**
     * Created once in the constructor and reused, so every put in persist is gathered in this one
     * editor until apply.
     */
    private SharedPreferences.Editor editor;

    public MyWeatherPrefs(Context context, MyWeather weather) {
        this.context = context;
        this.weather = weather;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
    }

    public void load() {
        // Sunrise and sunset default to 0, the epoch, until real times have been saved.
        weather.setSunRiseTime(prefs.getLong("key_SunRiseTime", 0));
        weather.setSunSetTime(prefs.getLong("key_SunSetTime", 0));
        // Doubles are stored as floats, so getFloat returns a float widened back to double and any
        // precision beyond float is lost across a save and load. Before the first save, current
        // temperature defaults to 27, humidity to 50 and wind speed to 1.
        weather.setCurrentTemp(prefs.getFloat("key_CurrentTemp", 27));
        // Every condition defaults to the clear-weather string resource, so the widget shows a
        // condition even before any fetch.
        weather.setCurrentCondition(prefs.getString("key_CurrentCondition", context.getString(R.string.weather_clear)));
        weather.setCurrentHumidity(prefs.getFloat("key_CurrentHumidity", 50));
        weather.setCurrentWindSpeed(prefs.getFloat("key_CurrentWindSpeed", 1));
        weather.setTodayCondition(prefs.getString("key_TodayCondition", context.getString(R.string.weather_clear)));
        // Forecast temperatures default to 0, which formatTemp shows as "0", or "32" in imperial
        // mode.
        weather.setTodayMinTemp(prefs.getFloat("key_TodayMinTemp", 0));
        weather.setTodayMaxTemp(prefs.getFloat("key_TodayMaxTemp", 0));
        weather.setTomorrowCondition(prefs.getString("key_TomorrowCondition", context.getString(R.string.weather_clear)));
        weather.setTomorrowMinTemp(prefs.getFloat("key_TomorrowMinTemp", 0));
        weather.setTomorrowMaxTemp(prefs.getFloat("key_TomorrowMaxTemp", 0));
        weather.setDay2Condition(prefs.getString("key_Day2Condition", context.getString(R.string.weather_clear)));
        weather.setDay2MinTemp(prefs.getFloat("key_Day2MinTemp", 0));
        weather.setDay2MaxTemp(prefs.getFloat("key_Day2MaxTemp", 0));
        weather.setDay3Condition(prefs.getString("key_Day3Condition", context.getString(R.string.weather_clear)));
        weather.setDay3MinTemp(prefs.getFloat("key_Day3MinTemp", 0));
        weather.setDay3MaxTemp(prefs.getFloat("key_Day3MaxTemp", 0));
        weather.setDay4Condition(prefs.getString("key_Day4Condition", context.getString(R.string.weather_clear)));
        weather.setDay4MinTemp(prefs.getFloat("key_Day4MinTemp", 0));
        weather.setDay4MaxTemp(prefs.getFloat("key_Day4MaxTemp", 0));
    }

    public void persist() {
        editor.putLong("key_SunRiseTime", weather.getSunRiseTime());
        editor.putLong("key_SunSetTime", weather.getSunSetTime());
        // The cast to float narrows the value, e.g. 27.123456789 is kept as about 27.123457.
        editor.putFloat("key_CurrentTemp", (float) weather.getCurrentTemp());
        editor.putString("key_CurrentCondition", weather.getCurrentCondition());
        editor.putFloat("key_CurrentHumidity", (float) weather.getCurrentHumidity());
        editor.putFloat("key_CurrentWindSpeed", (float) weather.getCurrentWindSpeed());
        editor.putString("key_TodayCondition", weather.getTodayCondition());
        editor.putFloat("key_TodayMinTemp", (float) weather.getTodayMinTemp());
        editor.putFloat("key_TodayMaxTemp", (float) weather.getTodayMaxTemp());
        editor.putString("key_TomorrowCondition", weather.getTomorrowCondition());
        editor.putFloat("key_TomorrowMinTemp", (float) weather.getTomorrowMinTemp());
        editor.putFloat("key_TomorrowMaxTemp", (float) weather.getTomorrowMaxTemp());
        editor.putString("key_Day2Condition", weather.getDay2Condition());
        editor.putFloat("key_Day2MinTemp", (float) weather.getDay2MinTemp());
        editor.putFloat("key_Day2MaxTemp", (float) weather.getDay2MaxTemp());
        editor.putString("key_Day3Condition", weather.getDay3Condition());
        editor.putFloat("key_Day3MinTemp", (float) weather.getDay3MinTemp());
        editor.putFloat("key_Day3MaxTemp", (float) weather.getDay3MaxTemp());
        editor.putString("key_Day4Condition", weather.getDay4Condition());
        editor.putFloat("key_Day4MinTemp", (float) weather.getDay4MinTemp());
        editor.putFloat("key_Day4MaxTemp", (float) weather.getDay4MaxTemp());
        // apply updates the in-memory preferences at once and writes to disk in the background
        // without reporting failure.
        editor.apply();
    }
}
