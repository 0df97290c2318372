/*
 * Fetches weather for one location in two requests and hands the result to WeatherDataPersister.
 * updateWeather first reads current conditions by latitude and longitude, then uses the city id
 * from that response to read the daily forecast, so the second request depends on the first. On
 * success it records the update time and schedules the widget refresh alarm; on failure it adjusts
 * or keeps the stored update time and writes a log line.
 */
package in.obbelio.customwidget.weather;

import android.content.Context;
import android.location.Location;
import android.support.annotation.NonNull;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.util.MyAlarmUtils;
import in.obbelio.customwidget.util.MyPrefsUtils;
import in.obbelio.customwidget.util.MyTimeUtils;

import java.io.IOException;
import java.net.URL;

public class OWMWeatherInfo {

    private CurrentWeatherModel currentWeather;
    private WeatherForecastModel forecast;
    private Context context;

    public OWMWeatherInfo(Context context) {
        this.context = context;
        currentWeather = new CurrentWeatherModel();
        forecast = new WeatherForecastModel();
    }

    public void updateWeather(@NonNull Location location) {
        MyPrefsUtils prefsUtils = new MyPrefsUtils(context);

        try {
            // Both requests pass true, so values are fetched in metric, and MyWeather converts to
            // imperial only when it displays them.
            String currentWeatherUrl = OpenWeatherMapHelper.getCurrentWeatherUrl(location.getLatitude(), location.getLongitude(),
                    true);

            // The response is read straight from the URL and bound to CurrentWeatherModel.
            // Jackson's parse errors extend IOException, so a malformed response takes the same
            // retry path as a network failure.
            currentWeather = MyApplication.getJacksonReader().withType(CurrentWeatherModel.class).readValue(new URL(currentWeatherUrl));

            new StringBuilder("in.obbelio.customwidget.uccw.new_model.weather.OWMWeatherInfo.updateWeather: current weather: ")
                    .append(currentWeather);

            String weatherForecastUrl = OpenWeatherMapHelper.getWeatherForecastUrl(currentWeather.getId(), true);
            forecast = MyApplication.getJacksonReader().withType(WeatherForecastModel.class).readValue(new URL(weatherForecastUrl));

            // Persisting happens before the update time is saved, so a failure while copying, such
            // as a forecast list shorter than five entries, lands in the generic Exception branch
            // and skips the time update and the alarm.
            new WeatherDataPersister(context).persistData(currentWeather, forecast);

            //update time
            long timeMillis = System.currentTimeMillis();
            prefsUtils.saveLastWeatherUpdateTime(timeMillis);
            prefsUtils.saveWeatherLog("time " + MyTimeUtils.humanReadableTime(timeMillis));
            MyAlarmUtils.setRepeatingAlarmForUpdatingWidgetsOnHomescreen(context,
                    5000);

            new StringBuilder("in.obbelio.customwidget.uccw.new_model.weather.OWMWeatherInfo.updatedWeather : ")
                    .append(this);
        } catch (IOException e) {
            //try again in 10 minutes
            prefsUtils.saveLastWeatherUpdateTime(prefsUtils.lastWeatherUpdateTime() + MyTimeUtils.getMinutesInMillis(10));

            prefsUtils.saveWeatherLog("IOException at " + MyTimeUtils.humanReadableTime(System.currentTimeMillis()));

        } catch (Exception e) {
            // Other exceptions leave the last update time as it was. The IOException branch
            // instead moves it forward 10 minutes from its previous stored value, not from the
            // current time.
            prefsUtils.saveWeatherLog("Exception at " + MyTimeUtils.humanReadableTime(System.currentTimeMillis()));
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "OWMWeatherInfo{" +
                ", mCurrentWeatherModel=" + currentWeather +
                ", mWeatherForecastModel=" + forecast +
                '}';
    }
}
