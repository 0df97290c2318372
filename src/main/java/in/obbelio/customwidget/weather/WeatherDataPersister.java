/*
 * Copies the fields widgets need from a freshly read current-weather response and daily forecast
 * into the shared MyWeather held by MyApplication, then saves them to preferences. Forecast
 * entries 0 to 4 fill the today, tomorrow, day 2, day 3 and day 4 slots in that order. Each
 * condition is the main text of the first weather entry for that reading.
 */
package in.obbelio.customwidget.weather;

import android.content.Context;
import android.support.annotation.NonNull;

import in.obbelio.customwidget.MyApplication;

public class WeatherDataPersister {
    private Context context;

    public WeatherDataPersister(Context context) {
        this.context = context;
    }

    /**
     * Assumes every nested object is present, each weather array is non-empty and the forecast
     * list has at least five entries. Otherwise a NullPointerException or
     * ArrayIndexOutOfBoundsException is thrown part way through, leaving earlier fields already
     * changed in memory while persist is never reached.
     */
    public void persistData(@NonNull CurrentWeatherModel currentWeather,
                      @NonNull WeatherForecastModel forecast) {
        MyWeather mMyWeather = MyApplication.mMyWeather;
        //current weather
        mMyWeather.setSunRiseTime(currentWeather.getSys().getSunrise());
        mMyWeather.setSunSetTime(currentWeather.getSys().getSunset());
        mMyWeather.setCurrentTemp(currentWeather.getMain().getTemp());
        mMyWeather.setCurrentCondition(currentWeather.getWeather()[0].getMain());
        mMyWeather.setCurrentHumidity(currentWeather.getMain().getHumidity());
        mMyWeather.setCurrentWindSpeed(currentWeather.getWind().getSpeed());

        //Today forecast
        DayForecast todayForecast = forecast.getList()[0];
        mMyWeather.setTodayCondition(todayForecast.getWeather()[0].getMain());
        mMyWeather.setTodayMinTemp(todayForecast.getTemp().getMin());
        mMyWeather.setTodayMaxTemp(todayForecast.getTemp().getMax());

        //Tomorrow forecast
        DayForecast day1Forecast = forecast.getList()[1];
        mMyWeather.setTomorrowCondition(day1Forecast.getWeather()[0].getMain());
        mMyWeather.setTomorrowMinTemp(day1Forecast.getTemp().getMin());
        mMyWeather.setTomorrowMaxTemp(day1Forecast.getTemp().getMax());

        //Day2 forecast
        DayForecast day2Forecast = forecast.getList()[2];
        mMyWeather.setDay2Condition(day2Forecast.getWeather()[0].getMain());
        mMyWeather.setDay2MinTemp(day2Forecast.getTemp().getMin());
        mMyWeather.setDay2MaxTemp(day2Forecast.getTemp().getMax());

        //Day3 forecast
        DayForecast day3Forecast = forecast.getList()[3];
        mMyWeather.setDay3Condition(day3Forecast.getWeather()[0].getMain());
        mMyWeather.setDay3MinTemp(day3Forecast.getTemp().getMin());
        mMyWeather.setDay3MaxTemp(day3Forecast.getTemp().getMax());

        //Day4 forecast
        DayForecast day4Forecast = forecast.getList()[4];
        mMyWeather.setDay4Condition(day4Forecast.getWeather()[0].getMain());
        mMyWeather.setDay4MinTemp(day4Forecast.getTemp().getMin());
        mMyWeather.setDay4MaxTemp(day4Forecast.getTemp().getMax());

        // Runs only after all setters succeed, so a failure earlier leaves the saved preferences
        // at their previous values.
        mMyWeather.persist();
    }
}
