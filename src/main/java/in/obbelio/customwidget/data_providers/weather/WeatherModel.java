/*
 * Holds one weather snapshot: sunrise and sunset times, current readings, and condition with min
 * and max temperature for today and four later days. loadFromPrefs rebuilds a snapshot from the
 * default shared preferences under the same "key_" names WeatherUpdateService writes, so the two
 * key lists must stay in step. formatTemp and getDayName turn values into display text.
 */
package in.obbelio.customwidget.data_providers.weather;

import android.content.Context;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.calendar.CalendarUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Plain field holder; providers and loadFromPrefs set every public field directly.
 */
public class WeatherModel {

    /**
     * Stored and read as longs; 0 until a fetch has saved a value.
     */
    public long sunRiseTime;
    public long sunSetTime;

    /**
     * Held as doubles but saved as floats, so a save-and-load round trip can lose precision.
     */
    public double currentTemp;
    public String currentCondition;
    public double currentHumidity;
    public double currentWindSpeed;

    public String todayCondition;
    public double todayMinTemp;
    public double todayMaxTemp;

    public String tomorrowCondition;
    public double tomorrowMinTemp;
    public double tomorrowMaxTemp;

    public String day2Condition;
    public double day2MinTemp;
    public double day2MaxTemp;

    public String day3Condition;
    public double day3MinTemp;
    public double day3MaxTemp;

    public String day4Condition;
    public double day4MinTemp;
    public double day4MaxTemp;

    /**
     * Builds a fresh model on each call. Any key not yet written falls back to a default: 27 for
     * current temperature, 50 for humidity, 1 for wind speed, 0 for sun times and forecast
     * temperatures, and the loading string for every condition.
     */
    public static WeatherModel loadFromPrefs(Context context) {
        WeatherModelPrefs prefs = new WeatherModelPrefs(context);

        WeatherModel weatherModel = new WeatherModel();


        weatherModel.sunRiseTime = prefs.preferences.getLong("key_SunRiseTime", 0);
        weatherModel.sunSetTime = prefs.preferences.getLong("key_SunSetTime", 0);

        weatherModel.currentTemp = prefs.preferences.getFloat("key_CurrentTemp", (float) 27.0);
        weatherModel.currentCondition = prefs.preferences.getString(
                "key_CurrentCondition", prefs.context.getString(R.string.loading));
        weatherModel.currentHumidity = prefs.preferences.getFloat("key_CurrentHumidity", (float) 50.0);
        weatherModel.currentWindSpeed = prefs.preferences.getFloat("key_CurrentWindSpeed", (float) 1.0);

        weatherModel.todayCondition = prefs.preferences.getString(
                "key_TodayCondition", prefs.context.getString(R.string.loading));
        weatherModel.todayMinTemp = prefs.preferences.getFloat("key_TodayMinTemp",
                (float) 0.0);
        weatherModel.todayMaxTemp = prefs.preferences.getFloat("key_TodayMaxTemp",
                (float) 0.0);

        weatherModel.tomorrowCondition = prefs.preferences.getString(
                "key_TomorrowCondition",
                prefs.context.getString(R.string.loading));
        weatherModel.tomorrowMinTemp = prefs.preferences.getFloat(
                "key_TomorrowMinTemp", (float) 0);
        weatherModel.tomorrowMaxTemp = prefs.preferences.getFloat(
                "key_TomorrowMaxTemp", (float) 0);

        weatherModel.day2Condition = prefs.preferences.getString(
                "key_Day2Condition", prefs.context.getString(R.string.loading));
        weatherModel.day2MinTemp = prefs.preferences.getFloat(
                "key_Day2MinTemp", 0);
        weatherModel.day2MaxTemp = prefs.preferences.getFloat(
                "key_Day2MaxTemp", 0);

        weatherModel.day3Condition = prefs.preferences.getString(
                "key_Day3Condition", prefs.context.getString(R.string.loading));
        weatherModel.day3MinTemp = prefs.preferences.getFloat(
                "key_Day3MinTemp", 0);
        weatherModel.day3MaxTemp = prefs.preferences.getFloat(
                "key_Day3MaxTemp", 0);

        weatherModel.day4Condition = prefs.preferences.getString(
                "key_Day4Condition", prefs.context.getString(R.string.loading));
        weatherModel.day4MinTemp = prefs.preferences.getFloat(
                "key_Day4MinTemp", 0);
        weatherModel.day4MaxTemp = prefs.preferences.getFloat(
                "key_Day4MaxTemp", 0);

        return weatherModel;
    }


    /**
     * Math.round picks the nearest whole number, and halves round toward positive infinity, so
     * 27.5 gives "28" and -2.5 gives "-2".
     */
    public final String formatTemp(double temp) {
        return String.valueOf(Math.round(temp));
    }

    /**
     * Names the weekday dayOffset days after the calendar that CalendarUtils returns, in the short
     * "EE" form for its locale. Adding to DAY_OF_WEEK moves whole days and carries into the next
     * week, so on a Friday an offset of 2 gives the Sunday name, e.g. "Sun" in English.
     */
    public final String getDayName(Context context, int dayOffset) {
        SimpleDateFormat sdf = new SimpleDateFormat(
                "EE",
                CalendarUtils.getLocale(context)
        );
        Calendar calendar = CalendarUtils.getCalendar(context);

        calendar.add(Calendar.DAY_OF_WEEK, dayOffset);
        return sdf.format(new Date(calendar.getTimeInMillis()));
    }

}
