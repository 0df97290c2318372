/*
 * Gets current conditions and a forecast for today and the next four dates from a remote weather
 * service, and returns them as one WeatherModel. fetchWeather first builds the current-weather URL
 * from either a device Location or a city id, depending on which constructor was used, and reads
 * the response into currentWeather. It then requests the forecast by the id found in that
 * response, so the two requests must run in that order. buildDailyForecast collapses the forecast
 * entries into one entry per formatted date, keeping the lowest and highest temperatures, and
 * combineModels copies the current values and the first five daily entries into the result. Both
 * model fields are overwritten on each call, and any exception makes fetchWeather return null.
 */
package in.obbelio.customwidget.data_providers.weather.weather_providers.open_weather_map;

import android.content.Context;
import android.location.Location;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.data_providers.location.LocationPrefs;
import in.obbelio.customwidget.data_providers.weather.WeatherModel;
import in.obbelio.customwidget.data_providers.weather.WeatherPrefs;
import in.obbelio.customwidget.data_providers.weather.weather_providers.WeatherService;
import in.obbelio.customwidget.data_providers.weather.weather_providers.open_weather_map.model.CurrentWeatherModel;
import in.obbelio.customwidget.data_providers.weather.weather_providers.open_weather_map.model.Main;
import in.obbelio.customwidget.data_providers.weather.weather_providers.open_weather_map.model.NewDayForecast;
import in.obbelio.customwidget.data_providers.weather.weather_providers.open_weather_map.model.NewWeatherForecastModel;
import in.obbelio.customwidget.data_providers.weather.weather_providers.open_weather_map.model.Weather;
import in.obbelio.customwidget.util.MyTimeUtils;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * An implementation of weather service that uses open weather map service API.
 */
public class OwmWeatherService implements WeatherService {

    public String cityId;
    /**
     * Hold the latest parsed responses. The constructors start them as empty models so toString
     * has something to print before the first fetch, and fetchWeather replaces forecast with its
     * per-date version.
     */
    public CurrentWeatherModel currentWeather;
    public NewWeatherForecastModel forecast;
    /**
     * Set by the constructor: true means location drives the first request and false means cityId
     * does; the unused one of the two stays null.
     */
    public boolean useCurrentLocation;
    public Location location;
    public Context context;

    public OwmWeatherService(Context context, Location location) {
        this.context = context;
        this.location = location;
        useCurrentLocation = true;
        currentWeather = new CurrentWeatherModel();
        forecast = new NewWeatherForecastModel();
    }

    public OwmWeatherService(Context context, String cityId) {
        this.context = context;
        this.cityId = cityId;
        useCurrentLocation = false;
        currentWeather = new CurrentWeatherModel();
        forecast = new NewWeatherForecastModel();
    }

    public WeatherModel fetchWeather() {


        PreferenceManager.getDefaultSharedPreferences(context).edit();
        new LocationPrefs(context);


        // The unit preference is passed into every URL, so values come back in that unit and are
        // not converted here.
        boolean isUnitMetric = new WeatherPrefs(context).isMetric();

        String currentWeatherUrl;

        try {

            if (useCurrentLocation) {
                currentWeatherUrl = OwmHelper.getCurrentWeatherUrl(context, location, isUnitMetric);
            } else {
                currentWeatherUrl = OwmHelper.getCityWeatherUrl(context, cityId, isUnitMetric);
            }

            Log.d("uccw3.0", "OwmWeatherService.run currentWeatherUrl - " + currentWeatherUrl);
            currentWeather =
                    MyApplication.objectReader.forType(CurrentWeatherModel.class).readValue(new URL(currentWeatherUrl));

            Log.d("uccw3.0", "OwmWeatherService.updateWeather current weather: " + currentWeather);


            // The forecast is keyed by the id from the current-weather response rather than by
            // location or cityId, so it depends on the first request having succeeded.
            String weatherForecastUrl = OwmHelper.getForecastUrl(context, currentWeather.getId(), isUnitMetric);


            Log.d("uccw3.0", "OwmWeatherService.run weatherForecastUrl - " + weatherForecastUrl);

            forecast =
                    MyApplication.objectReader.forType(NewWeatherForecastModel.class).readValue(new URL(weatherForecastUrl));

            Log.d("OwmWeatherService", "weather forecast: " + forecast);


            // Replaces the raw entries with one entry per date. combineModels relies on this,
            // reading positions 0 to 4 as today and the following four dates.
            forecast = buildDailyForecast(forecast);


            Log.d("OwmWeatherService", "weather forecast: " + forecast);

            return combineModels(currentWeather, forecast);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, which is printed, not rethrown.
        return null;
    }

    /**
     * @return one forecast per date, holding the lowest and highest temperatures of the entries
     * of that date in {@code weatherForecastModel} and the condition of its first entry
     */
    public final NewWeatherForecastModel buildDailyForecast(NewWeatherForecastModel weatherForecastModel) {


        NewWeatherForecastModel combinedForecast = new NewWeatherForecastModel();
        // The first entry fixes the starting date; an empty list throws here, and fetchWeather
        // turns that into null.
        long dt = weatherForecastModel.getList()[0].getDt();
        String currentDate = MyTimeUtils.formatDate(dt);
        List<NewDayForecast> forecasts = new ArrayList<NewDayForecast>();
        NewDayForecast forecast = new NewDayForecast();
        Main main = new Main();
        // Seeded with the most extreme doubles so that the first entry, which the loop visits
        // again, replaces both bounds. -Double.MAX_VALUE is used because Double.MIN_VALUE is the
        // smallest positive double, not the most negative.
        main.setTemp_min(Double.MAX_VALUE);
        main.setTemp_max(-Double.MAX_VALUE);

        Weather weather = new Weather();
        // A bucket's condition comes from its first entry only; later entries of the same date
        // change just the temperatures.
        weather.setMain(weatherForecastModel.getList()[0].getWeather()[0].getMain());


        forecast.setDt(dt);
        forecast.setMain(main);
        forecast.setWeather(new Weather[]{weather});
        forecasts.add(forecast);


        for (NewDayForecast dayForecast : weatherForecastModel.getList()) {

            String date = MyTimeUtils.formatDate(dayForecast.getDt());

            Log.d("uccw3.0", "OwnWeatherService: currentDate: " + currentDate + ", date: "
                    + date + ", forecast: " + dayForecast);

            // Each entry is compared only with the latest date, so entries are grouped correctly
            // only when the list is in time order; a date that reappears after another date starts
            // a new bucket. Example: entries (D1, min 10, max 12), (D1, 8, 15), (D2, 9, 11) give
            // D1 with 8 and 15 and D2 with 9 and 11.
            if (currentDate.equals(date)) {

                // Only the last bucket can still grow, since a bucket is closed as soon as the
                // date changes.
                Main mainOfForecast = forecasts.get(forecasts.size() - 1).getMain();

                if (dayForecast.getMain().getTemp_min() < mainOfForecast.getTemp_min())
                    mainOfForecast.setTemp_min(dayForecast.getMain().getTemp_min());

                if (dayForecast.getMain().getTemp_max() > mainOfForecast.getTemp_max())
                    mainOfForecast.setTemp_max(dayForecast.getMain().getTemp_max());

            } else {

                // A new date opens a bucket seeded with this entry's own bounds and condition.
                // currentDate then moves on, so the following entries of this date merge into it.
                forecast = new NewDayForecast();
                main = new Main();
                main.setTemp_min(dayForecast.getMain().getTemp_min());
                main.setTemp_max(dayForecast.getMain().getTemp_max());

                weather = new Weather();
                weather.setMain(dayForecast.getWeather()[0].getMain());

                forecast.setDt(dt);
                forecast.setMain(main);
                forecast.setWeather(new Weather[]{weather});
                forecasts.add(forecast);
                currentDate = date;

            }
        }

        Log.d("uccw3.0", "OwmWeatherService: forecasts size - " + forecasts.size());


        combinedForecast.setList(forecasts.toArray(new NewDayForecast[0]));
        return combinedForecast;


    }

    /**
     * Builds a {@link WeatherModel} from the current weather and the daily forecasts.
     */
    public final WeatherModel combineModels
    (@NonNull CurrentWeatherModel currentWeatherModel, @NonNull NewWeatherForecastModel weatherForecastModel) {

        // Current values come from the first response, with its first weather entry as the
        // condition. The daily list must hold at least five entries, meaning the forecast spans
        // five distinct dates; fewer throws ArrayIndexOutOfBoundsException, which fetchWeather
        // catches and turns into null.
        WeatherModel weatherModel = new WeatherModel();
        weatherModel.setSunrise(currentWeatherModel.getSys().getSunrise());
        weatherModel.setSunset(currentWeatherModel.getSys().getSunset());
        weatherModel.setTemperature(currentWeatherModel.getMain().getTemp());
        weatherModel.setCondition(currentWeatherModel.getWeather()[0].getMain());
        weatherModel.setHumidity(currentWeatherModel.getMain().getHumidity());
        weatherModel.setWindSpeed(currentWeatherModel.getWind().getSpeed());

        // Position 0 is the date of the first forecast entry, and it is used as today.
        NewDayForecast todayForecast = weatherForecastModel.getList()[0];
        weatherModel.setTodayCondition(todayForecast.getWeather()[0].getMain());
        weatherModel.setTodayLow(todayForecast.getMain().getTemp_min());
        weatherModel.setTodayHigh(todayForecast.getMain().getTemp_max());

        NewDayForecast day1Forecast = weatherForecastModel.getList()[1];
        weatherModel.setDay1Condition(day1Forecast.getWeather()[0].getMain());
        weatherModel.setDay1Low(day1Forecast.getMain().getTemp_min());
        weatherModel.setDay1High(day1Forecast.getMain().getTemp_max());

        NewDayForecast day2Forecast = weatherForecastModel.getList()[2];
        weatherModel.setDay2Condition(day2Forecast.getWeather()[0].getMain());
        weatherModel.setDay2Low(day2Forecast.getMain().getTemp_min());
        weatherModel.setDay2High(day2Forecast.getMain().getTemp_max());

        NewDayForecast day3Forecast = weatherForecastModel.getList()[3];
        weatherModel.setDay3Condition(day3Forecast.getWeather()[0].getMain());
        weatherModel.setDay3Low(day3Forecast.getMain().getTemp_min());
        weatherModel.setDay3High(day3Forecast.getMain().getTemp_max());

        NewDayForecast day4Forecast = weatherForecastModel.getList()[4];
        weatherModel.setDay4Condition(day4Forecast.getWeather()[0].getMain());
        weatherModel.setDay4Low(day4Forecast.getMain().getTemp_min());
        weatherModel.setDay4High(day4Forecast.getMain().getTemp_max());

        return weatherModel;
    }


    @NonNull
    @Override
    public String toString() {
        return "OwmWeatherService{" +
                ", mCurrentWeatherModel=" + currentWeather +
                ", mWeatherForecastModel=" + forecast +
                '}';
    }
}
