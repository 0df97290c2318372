/*
 * Process-wide cache of the latest weather readings, which widgets query by numeric variable id.
 * getInstance creates the single object on its first call and fills it from shared preferences
 * through MyWeatherPrefs.load. WeatherDataPersister later overwrites the fields with fresh data
 * and calls persist, which writes them back through a new MyWeatherPrefs. get turns a variable id
 * into display text, converting stored metric values to imperial when MyPrefsUtils says so, and
 * isNight compares the current time with the stored sunrise and sunset.
 */
package in.obbelio.customwidget.weather;

import android.content.Context;

import in.sytatra.generalutils.TimeOfDay;
import in.obbelio.customwidget.calendar.CalendarUtils;
import in.obbelio.customwidget.util.MyPrefsUtils;
import in.obbelio.customwidget.util.MyTimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyWeather {
    /**
     * Set once by getInstance and never cleared, so the Context passed on the first call is the
     * one kept for preference and locale lookups.
     */
    private static MyWeather instance;

    /**
     * Seconds since the epoch; isNight multiplies them by 1000 to get milliseconds. Both stay 0
     * until a value has been saved.
     */
    private long sunRiseTime, sunSetTime;

    /**
     * Kept in the metric units of the request. Temperatures are converted in formatTemp and wind
     * speed inside get, never in the stored value.
     */
    private double currentTemp, currentHumidity, currentWindSpeed;

    private String currentCondition;

    private double todayMinTemp, todayMaxTemp;

    private String todayCondition;

    private double tomorrowMinTemp, tomorrowMaxTemp;

    private String tomorrowCondition;

    private double day2MinTemp, day2MaxTemp;

    private String day2Condition;

    private double day3MinTemp, day3MaxTemp;

    private String day3Condition;

    private double day4MinTemp, day4MaxTemp;

    private String day4Condition;

    private Context context;

    private MyPrefsUtils prefsUtils;

    private MyWeather(Context context) {
        this.context = context;
        prefsUtils = new MyPrefsUtils(context);
    }

    /**
     * The null check is the only guard, so the preference load runs only on the first call and
     * later calls ignore their context argument. load must run after the constructor because
     * MyWeatherPrefs writes into this instance through its setters.
     */
    public static MyWeather getInstance(Context context) {
        if(instance == null){
            instance = new MyWeather(context);
            MyWeatherPrefs prefs = new MyWeatherPrefs(context, instance);
            prefs.load();
        }
        return instance;
    }

    public long getSunRiseTime() {
        return sunRiseTime;
    }

    public void setSunRiseTime(long sunRiseTime) {
        this.sunRiseTime = sunRiseTime;
    }

    public long getSunSetTime() {
        return sunSetTime;
    }

    public void setSunSetTime(long sunSetTime) {
        this.sunSetTime = sunSetTime;
    }

    public double getCurrentTemp() {
        return currentTemp;
    }

    public void setCurrentTemp(double currentTemp) {
        this.currentTemp = currentTemp;
    }

    public String getCurrentCondition() {
        return currentCondition;
    }

    public void setCurrentCondition(String currentCondition) {
        this.currentCondition = currentCondition;
    }

    public double getCurrentHumidity() {
        return currentHumidity;
    }

    public void setCurrentHumidity(double currentHumidity) {
        this.currentHumidity = currentHumidity;
    }

    public double getCurrentWindSpeed() {
        return currentWindSpeed;
    }

    public void setCurrentWindSpeed(double currentWindSpeed) {
        this.currentWindSpeed = currentWindSpeed;
    }

    public String getTodayCondition() {
        return todayCondition;
    }

    public void setTodayCondition(String todayCondition) {
        this.todayCondition = todayCondition;
    }

    public double getTodayMinTemp() {
        return todayMinTemp;
    }

    public void setTodayMinTemp(double todayMinTemp) {
        this.todayMinTemp = todayMinTemp;
    }

    public double getTodayMaxTemp() {
        return todayMaxTemp;
    }

    public void setTodayMaxTemp(double todayMaxTemp) {
        this.todayMaxTemp = todayMaxTemp;
    }

    public String getTomorrowCondition() {
        return tomorrowCondition;
    }

    public void setTomorrowCondition(String tomorrowCondition) {
        this.tomorrowCondition = tomorrowCondition;
    }

    public double getTomorrowMinTemp() {
        return tomorrowMinTemp;
    }

    public void setTomorrowMinTemp(double tomorrowMinTemp) {
        this.tomorrowMinTemp = tomorrowMinTemp;
    }

    public double getTomorrowMaxTemp() {
        return tomorrowMaxTemp;
    }

    public void setTomorrowMaxTemp(double tomorrowMaxTemp) {
        this.tomorrowMaxTemp = tomorrowMaxTemp;
    }

    public String getDay2Condition() {
        return day2Condition;
    }

    public void setDay2Condition(String day2Condition) {
        this.day2Condition = day2Condition;
    }

    public double getDay2MinTemp() {
        return day2MinTemp;
    }

    public void setDay2MinTemp(double day2MinTemp) {
        this.day2MinTemp = day2MinTemp;
    }

    public double getDay2MaxTemp() {
        return day2MaxTemp;
    }

    public void setDay2MaxTemp(double day2MaxTemp) {
        this.day2MaxTemp = day2MaxTemp;
    }

    public String getDay3Condition() {
        return day3Condition;
    }

    public void setDay3Condition(String day3Condition) {
        this.day3Condition = day3Condition;
    }

    public double getDay3MinTemp() {
        return day3MinTemp;
    }

    public void setDay3MinTemp(double day3MinTemp) {
        this.day3MinTemp = day3MinTemp;
    }

    public double getDay3MaxTemp() {
        return day3MaxTemp;
    }

    public void setDay3MaxTemp(double day3MaxTemp) {
        this.day3MaxTemp = day3MaxTemp;
    }

    public String getDay4Condition() {
        return day4Condition;
    }

    public void setDay4Condition(String day4Condition) {
        this.day4Condition = day4Condition;
    }

    public double getDay4MinTemp() {
        return day4MinTemp;
    }

    public void setDay4MinTemp(double day4MinTemp) {
        this.day4MinTemp = day4MinTemp;
    }

    public double getDay4MaxTemp() {
        return day4MaxTemp;
    }

    public void setDay4MaxTemp(double day4MaxTemp) {
        this.day4MaxTemp = day4MaxTemp;
    }

    /**
     * Convenience method
     * @param variableId id of the weather variable
     * @return value of particular weather item
     */
    public String get(int variableId) {
        // Ids 24 to 27 give the current temperature, condition, humidity and wind speed. Each
        // later block of four ids covers one day, from today (28 to 31) to day 4 (44 to 47),
        // always in the order day name, min, max, condition. Any other id yields the string "...".
        switch (variableId) {

            case 25:
                return currentCondition;
            case 26:
                // Rounded to a whole number with no unit conversion, e.g. 49.6 becomes "50".
                return String.valueOf(Math.round(currentHumidity));
            case 24:
                return formatTemp(currentTemp);
            case 27:
                double windSpeed = currentWindSpeed;

                if (prefsUtils.isImperial()) {
                    // Example: a stored speed of 10 becomes 6.2137 here and is printed as "6.21".
                    windSpeed = windSpeed * 0.62137001752853393957139373964812;
                }

                // String.format without a Locale uses the device default, so the decimal separator
                // may be a comma.
                return String.format("%.2f", windSpeed);
            case 31:
                return todayCondition;
            case 28:
                // Offsets 0 to 4 match the forecast slots today through day 4.
                return formatDayName(0);
            case 29:
                return formatTemp(todayMinTemp);
            case 30:
                return formatTemp(todayMaxTemp);
            case 35:
                return tomorrowCondition;
            case 32:
                return formatDayName(1);
            case 33:
                return formatTemp(tomorrowMinTemp);
            case 34:
                return formatTemp(tomorrowMaxTemp);
            case 39:
                return day2Condition;
            case 36:
                return formatDayName(2);
            case 37:
                return formatTemp(day2MinTemp);
            case 38:
                return formatTemp(day2MaxTemp);
            case 43:
                return day3Condition;
            case 40:
                return formatDayName(3);
            case 41:
                return formatTemp(day3MinTemp);
            case 42:
                return formatTemp(day3MaxTemp);
            case 47:
                return day4Condition;
            case 44:
                return formatDayName(4);
            case 45:
                return formatTemp(day4MinTemp);
            case 46:
                return formatTemp(day4MaxTemp);
            default:
                return "...";
        }
    }

    /**
     * Rounds to a whole number. In imperial mode it first applies the Fahrenheit formula, e.g. 20
     * gives 9/5 × 20 + 32 = 68, and -3.3 gives about 26.06, which rounds to 26.
     */
    private String formatTemp(double temp) {
        long rounded;
        if (prefsUtils.isImperial()) {
            rounded = Math.round(9.0f / 5.0f * temp + 32);
        } else {
            rounded = Math.round(temp);
        }

        return String.valueOf(rounded);
    }

    /**
     * Formats the abbreviated weekday ("EE") in the locale from CalendarUtils for the day offset
     * days after the Calendar that CalendarUtils.getInstance returns. Adding to DAY_OF_WEEK
     * carries across week boundaries, so an offset of 2 from a Saturday gives Monday.
     */
    private String formatDayName(int offset) {
        SimpleDateFormat sdf = new SimpleDateFormat("EE", CalendarUtils.getLocale(context));
        Calendar calendar = CalendarUtils.getInstance(context);
        calendar.add(Calendar.DAY_OF_WEEK, offset);
        return sdf.format(new Date(calendar.getTimeInMillis()));
    }

    /**
     * Writes every field to default shared preferences through a fresh MyWeatherPrefs, whose
     * persist finishes with apply.
     */
    public void persist() {
        MyWeatherPrefs weatherPrefs = new MyWeatherPrefs(context, this);
        weatherPrefs.persist();
    }

    /**
     * Turns the stored sunrise and sunset seconds into Calendars and lets TimeOfDay decide whether
     * the current moment is night.
     */
    public boolean isNight() {

        Calendar calendarMorning = CalendarUtils.getInstance(context);
        calendarMorning.setTimeInMillis(sunRiseTime * 1000);

        new StringBuilder("in.obbelio.customwidget.util.MyWeather.getMorningTime: Sun rise: ").append(sunRiseTime)
                .append(" ").append(MyTimeUtils.humanReadableTime(sunRiseTime * 1000));

        Calendar calendarEvening = CalendarUtils.getInstance(context);
        calendarEvening.setTimeInMillis(sunSetTime * 1000);
        new StringBuilder("in.obbelio.customwidget.util.MyWeather.getEveningTime: sunset: ").append(sunSetTime)
                .append(" ").append(MyTimeUtils.humanReadableTime(sunSetTime * 1000));

        TimeOfDay timeOfDay = new TimeOfDay(calendarMorning, calendarEvening);

        new StringBuilder("in.obbelio.customwidget.util.MyWeather.isNight: time of day:").append(timeOfDay);

        // The current time comes from Calendar.getInstance rather than CalendarUtils, so it uses
        // the device default time zone and locale.
        Calendar currentCalendar = Calendar.getInstance();
        return timeOfDay.isNight(currentCalendar);
    }
}
