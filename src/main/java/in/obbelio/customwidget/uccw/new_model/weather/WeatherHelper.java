/*
 * Decides whether the weather is due for a refresh and copies parsed OpenWeatherMap replies into
 * the app-wide MyApplication.mMyWeather object. isUpdateRequired compares the time since the last
 * stored update with the sync frequency, both read from PrefsUtils. persistData writes sunrise,
 * sunset and the current readings, then the condition and min and max temperature for five
 * forecast days. Only after all the setters does it call persist on that object, so persist sees
 * the full set of values.
 */
package in.obbelio.customwidget.uccw.new_model.weather;

import android.content.Context;
import android.text.format.DateUtils;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.uccw.new_model.weather.model.CurrentWeatherModel;
import in.obbelio.customwidget.uccw.new_model.weather.model.DayForecast;
import in.obbelio.customwidget.uccw.new_model.weather.model.WeatherForecastModel;
import in.obbelio.customwidget.util.DateTimeUtils;
import in.obbelio.customwidget.util.MyWeather;
import in.obbelio.customwidget.util.PrefsUtils;

public class WeatherHelper {

    private Context context;

    public WeatherHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns false whenever the sync frequency is 0, and otherwise true only when the elapsed
     * time is strictly greater than it. For example, a last update at 1,000,000 ms, now at
     * 4,700,000 ms and a frequency of 3,600,000 ms give an elapsed time of 3,700,000, so the
     * result is true. A last-update time pushed into the future, as OWMWeatherInfo does after an
     * I/O error, gives a negative elapsed time and false.
     */
    public boolean isUpdateRequired() {
        PrefsUtils prefsUtils = new PrefsUtils(context);

        long currentTimeMillis = System.currentTimeMillis();
        long lastWeatherUpdateTime = prefsUtils.lastWeatherUpdateTime();
        long timeElapsedInMillsSinceLastUpdate = currentTimeMillis - lastWeatherUpdateTime;

        new StringBuilder("in.obbelio.customwidget.uccw.new_model.weather.WeatherHelper.isUpdateRequired: ")
                .append("last update time - ").append(DateTimeUtils.humanReadableTime(lastWeatherUpdateTime))
                .append(", time elapsed - ").append(timeElapsedInMillsSinceLastUpdate)
                .append(" ")
                .append(DateUtils.getRelativeTimeSpanString(lastWeatherUpdateTime, currentTimeMillis, DateUtils.MINUTE_IN_MILLIS));

        long syncFrequency = prefsUtils.syncFrequency();

        if (syncFrequency == 0) {
            return false;
        }

        if (timeElapsedInMillsSinceLastUpdate > syncFrequency) {
            return true;
        }
        return false;
    }

    /**
     * Needs a current-weather reply with at least one weather entry and a forecast list of at
     * least five days, each with at least one weather entry. Otherwise an array index error is
     * thrown before persist runs. List entries map as follows: 0 is today, 1 is tomorrow, and 2 to
     * 4 are day2 to day4.
     */
    public void persistData(CurrentWeatherModel currentWeatherModel, WeatherForecastModel weatherForecastModel) {
        MyWeather myWeather = MyApplication.mMyWeather;

        myWeather.setSunRiseTime(currentWeatherModel.getSys().getSunrise());
        myWeather.setSunSetTime(currentWeatherModel.getSys().getSunset());

        myWeather.setCurrentTemp(currentWeatherModel.getMain().getTemp());
        myWeather.setCurrentCondition(currentWeatherModel.getWeather()[0].getMain());
        myWeather.setCurrentHumidity(currentWeatherModel.getMain().getHumidity());
        myWeather.setCurrentWindSpeed(currentWeatherModel.getWind().getSpeed());

        DayForecast todayForecast = weatherForecastModel.getList()[0];
        myWeather.setTodayCondition(todayForecast.getWeather()[0].getMain());
        myWeather.setTodayMinTemp(todayForecast.getTemp().getMin());
        myWeather.setTodayMaxTemp(todayForecast.getTemp().getMax());

        DayForecast tomorrowForecast = weatherForecastModel.getList()[1];
        myWeather.setTomorrowCondition(tomorrowForecast.getWeather()[0].getMain());
        myWeather.setTomorrowMinTemp(tomorrowForecast.getTemp().getMin());
        myWeather.setTomorrowMaxTemp(tomorrowForecast.getTemp().getMax());

        DayForecast day2Forecast = weatherForecastModel.getList()[2];
        myWeather.setDay2Condition(day2Forecast.getWeather()[0].getMain());
        myWeather.setDay2MinTemp(day2Forecast.getTemp().getMin());
        myWeather.setDay2MaxTemp(day2Forecast.getTemp().getMax());

        DayForecast day3Forecast = weatherForecastModel.getList()[3];
        myWeather.setDay3Condition(day3Forecast.getWeather()[0].getMain());
        myWeather.setDay3MinTemp(day3Forecast.getTemp().getMin());
        myWeather.setDay3MaxTemp(day3Forecast.getTemp().getMax());

        DayForecast day4Forecast = weatherForecastModel.getList()[4];
        myWeather.setDay4Condition(day4Forecast.getWeather()[0].getMain());
        myWeather.setDay4MinTemp(day4Forecast.getTemp().getMin());
        myWeather.setDay4MaxTemp(day4Forecast.getTemp().getMax());

        myWeather.persist();
    }
}
