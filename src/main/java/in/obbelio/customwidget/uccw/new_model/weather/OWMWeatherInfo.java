/*
 * Fetches weather for a location from OpenWeatherMap and hands it to WeatherHelper, which stores
 * it in the app's shared weather object. updateWeather first reads the current weather by
 * coordinates, then requests the daily forecast by the city id found in that reply, so the two
 * calls must stay in that order. On success it records the update time, logs it and schedules a
 * widget refresh. On failure it only logs, and for I/O errors it also shifts the stored update
 * time. The static flag stops a second call from starting while one is running.
 */
package in.obbelio.customwidget.uccw.new_model.weather;

import android.content.Context;
import android.location.Location;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.uccw.new_model.weather.model.CurrentWeatherModel;
import in.obbelio.customwidget.uccw.new_model.weather.model.WeatherForecastModel;
import in.obbelio.customwidget.util.AndroidUtils;
import in.obbelio.customwidget.util.CommonUtils;
import in.obbelio.customwidget.util.DateTimeUtils;
import in.obbelio.customwidget.util.MyTimeUtils;
import in.obbelio.customwidget.util.PrefsUtils;

import java.io.IOException;
import java.net.URL;

public class OWMWeatherInfo {

    /**
     * Shared by all instances. It is set for the span of one update and cleared after success or
     * after any caught exception.
     */
    public volatile static boolean mIsWeatherUpdating;

    private CurrentWeatherModel currentWeatherModel;
    private WeatherForecastModel weatherForecastModel;
    private Context context;

    public OWMWeatherInfo(Context context) {
        super();
        this.context = context;
        currentWeatherModel = new CurrentWeatherModel();
        weatherForecastModel = new WeatherForecastModel();
    }

    public void updateWeather(Location location) {

        if (location == null)
            return;
        if (mIsWeatherUpdating) {
            return;
        }
        // Returns early when the application reports that no update is due.
        if (!MyApplication.isUpdateRequired())
            return;

        mIsWeatherUpdating = true;
        PrefsUtils prefsUtils = new PrefsUtils(context);

        try {
            String currentWeatherUrl = OpenWeatherMapHelper.getCurrentWeatherUrl(location.getLatitude(), location.getLongitude(), true);
            currentWeatherModel = CommonUtils.getNonFailingObjectMapper().readValue(new URL(currentWeatherUrl), CurrentWeatherModel.class);
            new StringBuilder("in.obbelio.customwidget.uccw.new_model.weather.OWMWeatherInfo.updateWeather: current weather: ")
                    .append(currentWeatherModel);
            // Keyed by the city id parsed from the current-weather reply just read.
            String WeatherForecastUrl = OpenWeatherMapHelper.getWeatherForecastUrl(currentWeatherModel.getId(), true);
            weatherForecastModel = CommonUtils.getNonFailingObjectMapper().readValue(new URL(WeatherForecastUrl), WeatherForecastModel.class);
            WeatherHelper weatherHelper = new WeatherHelper(context);
            weatherHelper.persistData(currentWeatherModel, weatherForecastModel);

            long currentTimeMills = System.currentTimeMillis();
            prefsUtils.saveLastWeatherUpdateTime(currentTimeMills);
            prefsUtils.saveWeatherLog("time " + DateTimeUtils.humanReadableTime(currentTimeMills));

            AndroidUtils.setRepeatingAlarmForUpdatingWidgetsOnHomescreen(context, 5000);

            new StringBuilder(
                    "in.obbelio.customwidget.uccw.new_model.weather.OWMWeatherInfo.updatedWeather : "
            ).append(this);

        } catch (IOException e) {
            //Retry after 10 minutes of failure
            prefsUtils.saveLastWeatherUpdateTime(prefsUtils.lastWeatherUpdateTime() + MyTimeUtils.getMinutesInMillis(10));
            prefsUtils.saveWeatherLog("IOException at " + DateTimeUtils.humanReadableTime(System.currentTimeMillis()));
        } catch (Exception e) {
            // Any other exception is only logged and leaves the stored update time as it was. One
            // example is an index error in persistData when the forecast holds fewer than five
            // days.
            prefsUtils.saveWeatherLog("Exception at " + DateTimeUtils.humanReadableTime(System.currentTimeMillis()));
        }
        mIsWeatherUpdating = false;
    }

    @Override
    public String toString() {
        return "OWMWeatherInfo{" +
                ", mCurrentWeatherModel=" + currentWeatherModel +
                ", mWeatherForecastModel=" + weatherForecastModel +
                '}';
    }
}
