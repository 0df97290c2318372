/*
 * Fetches current weather and a forecast from the service whose URLs OwmHelper builds, and reduces
 * both to one WeatherModel. loadWeather picks the location or the city request, depending on which
 * constructor was used, and reads the current conditions. It then uses that response's ID for the
 * forecast request, so the two calls must run in that order. groupForecastByDay folds the forecast
 * entries into one entry per date, and combineModels copies the current values plus the first five
 * grouped days into the result. Both parsed models are also kept in public fields, replaced on
 * each load, and any failure makes loadWeather return null.
 */
package in.obbelio.customwidget.data_providers.weather.weather_providers.open_weather_map;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.data_providers.weather.WeatherModel;
import in.obbelio.customwidget.data_providers.weather.weather_providers.WeatherProvider;
import in.obbelio.customwidget.data_providers.weather.weather_providers.open_weather_map.model.CurrentWeatherModel;
import in.obbelio.customwidget.data_providers.weather.weather_providers.open_weather_map.model.Main;
import in.obbelio.customwidget.data_providers.weather.weather_providers.open_weather_map.model.NewDayForecast;
import in.obbelio.customwidget.data_providers.weather.weather_providers.open_weather_map.model.NewWeatherForecastModel;
import in.obbelio.customwidget.data_providers.weather.weather_providers.open_weather_map.model.Weather;
import in.obbelio.customwidget.prefs.AppPrefs;
import in.obbelio.customwidget.util.MyTimeUtils;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

public class OwmWeatherProvider implements WeatherProvider{

    public Context context;
    public Location location;
    public String mCityName;
    /**
     * Set only by the constructors: true means location is used and mCityName stays null, false
     * means the reverse.
     */
    public boolean useLocation;

    /**
     * Both start as empty models and are replaced by the parsed responses in loadWeather; after a
     * load, mWeatherForecastModel holds the grouped one-per-day form, not the raw response.
     */
    public CurrentWeatherModel mCurrentWeatherModel;
    public NewWeatherForecastModel mWeatherForecastModel;


    public OwmWeatherProvider(Context context, Location location) {
        this.context = context;
        this.location = location;
        useLocation = true;

        mCurrentWeatherModel = new CurrentWeatherModel();
        mWeatherForecastModel = new NewWeatherForecastModel();
    }

    public OwmWeatherProvider(Context context, String cityName) {
        this.context = context;
        this.mCityName = cityName;
        useLocation = false;

        mCurrentWeatherModel = new CurrentWeatherModel();
        mWeatherForecastModel = new NewWeatherForecastModel();
    }

    /**
     * Runs both requests on the calling thread and blocks until they finish. On an exception the
     * fields may hold this call's current model alongside a forecast from an earlier call or the
     * empty initial one.
     */
    public WeatherModel loadWeather() {
        // Read once, so both requests use the same unit system; it sets the units parameter to
        // metric or imperial.
        boolean metricSystem = new AppPrefs(context).weatherPrefs.isMetric();
        try {
            String currentWeatherUrl;
            if (useLocation){
                currentWeatherUrl = OwmHelper.buildCurrentWeatherUrlByLocation(context, location, metricSystem);
            }else{
                currentWeatherUrl = OwmHelper.buildCurrentWeatherUrlByCity(context, mCityName, metricSystem);
            }
            // the API key is masked in logged urls
            Log.d("uccw3.0", "OwmWeatherProvider.run currentWeatherUrl - " + currentWeatherUrl.replaceAll("APPID=[^&]*", "APPID=***"));

            // Fetches and parses the response in one call; a network or parse error throws and is
            // caught below.
            mCurrentWeatherModel = MyApplication.jsonReader.forType(CurrentWeatherModel.class).readValue(new URL(currentWeatherUrl));
            Log.d("uccw3.0", "OwmWeatherProvider.updateWeather current weather: " + mCurrentWeatherModel);

            // The forecast is requested by the city ID taken from the current response, so a
            // location or city lookup must resolve to an ID before this request can be built.
            String weatherForecastUrl = OwmHelper.buildForecastUrl(context, mCurrentWeatherModel.getId(), metricSystem);
            Log.d("uccw3.0", "OwmWeatherProvider.run weatherForecastUrl - " + weatherForecastUrl.replaceAll("APPID=[^&]*", "APPID=***"));
            mWeatherForecastModel = MyApplication.jsonReader.forType(NewWeatherForecastModel.class).readValue(new URL(weatherForecastUrl));
            Log.d("OwmWeatherProvider", "weather forecast: " + mWeatherForecastModel);
            // Replaces the raw entries with one entry per date, so that combineModels can index
            // days directly.
            mWeatherForecastModel = groupForecastByDay(mWeatherForecastModel);
            Log.d("OwmWeatherProvider", "weather forecast: " + mWeatherForecastModel);
            return combineModels(mCurrentWeatherModel, mWeatherForecastModel);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the first condition of each weather array and indexes days 0 to 4 of the grouped list.
     * The forecast must therefore hold at least five days, and every weather array at least one
     * element; otherwise an index exception is thrown, which loadWeather turns into null.
     */
    public final WeatherModel combineModels(@NonNull CurrentWeatherModel currentWeatherModel, @NonNull NewWeatherForecastModel weatherForecastModel) {
        WeatherModel model = new WeatherModel();
        model.sunRiseTime = currentWeatherModel.getSys().getSunrise();
        model.sunSetTime = currentWeatherModel.getSys().getSunset();
        model.currentTemp = currentWeatherModel.getMain().getTemp();
        model.currentCondition = currentWeatherModel.getWeather()[0].getMain();
        model.currentHumidity = currentWeatherModel.getMain().getHumidity();
        model.currentWindSpeed = currentWeatherModel.getWind().getSpeed();

        NewDayForecast todayForecast = weatherForecastModel.getList()[0];
        model.todayCondition = todayForecast.getWeather()[0].getMain();
        model.todayMinTemp = todayForecast.getMain().getTemp_min();
        model.todayMaxTemp = todayForecast.getMain().getTemp_max();

        NewDayForecast tomorrowForecast = weatherForecastModel.getList()[1];
        model.tomorrowCondition = tomorrowForecast.getWeather()[0].getMain();
        model.tomorrowMinTemp = tomorrowForecast.getMain().getTemp_min();
        model.tomorrowMaxTemp = tomorrowForecast.getMain().getTemp_max();

        NewDayForecast day2Forecast = weatherForecastModel.getList()[2];
        model.day2Condition = day2Forecast.getWeather()[0].getMain();
        model.day2MinTemp = day2Forecast.getMain().getTemp_min();
        model.day2MaxTemp = day2Forecast.getMain().getTemp_max();

        NewDayForecast day3Forecast = weatherForecastModel.getList()[3];
        model.day3Condition = day3Forecast.getWeather()[0].getMain();
        model.day3MinTemp = day3Forecast.getMain().getTemp_min();
        model.day3MaxTemp = day3Forecast.getMain().getTemp_max();

        NewDayForecast day4Forecast = weatherForecastModel.getList()[4];
        model.day4Condition = day4Forecast.getWeather()[0].getMain();
        model.day4MinTemp = day4Forecast.getMain().getTemp_min();
        model.day4MaxTemp = day4Forecast.getMain().getTemp_max();
        return model;
    }

    /**
     * Groups the forecast entries by date, keeping the lowest and highest temperature of each day.
     * @param weatherForecastModel forecast with several entries per day.
     * @return forecast with one entry per day.
     */
    public final NewWeatherForecastModel groupForecastByDay(NewWeatherForecastModel weatherForecastModel){
        // Needs at least one entry, because an empty or null list fails on the index below.
        // Entries must be in time order, since each is compared only with the date of the day
        // opened last; a date that reappears after another date opens a second day for it.
        NewWeatherForecastModel newModel = new NewWeatherForecastModel();
        long dt = weatherForecastModel.getList()[0].getDt();
        String currentDate = MyTimeUtils.getDateKey(dt);
        String date;

        ArrayList<NewDayForecast> days = new ArrayList<>();
        NewDayForecast day = new NewDayForecast();
        Main main = new Main();
        // These extreme seeds are always replaced by the first entry's own values, because the
        // loop visits that entry first and its date matches currentDate.
        main.setTemp_min(Double.MAX_VALUE);
        main.setTemp_max(-Double.MAX_VALUE);
        Weather weather = new Weather();
        // the first day's condition is taken from the first forecast entry
        weather.setMain(weatherForecastModel.getList()[0].getWeather()[0].getMain());
        day.setDt(dt);
        day.setMain(main);
        day.setWeather(new Weather[]{weather});

        days.add(day);

        // Example: entries on day A with min/max 10/15, 12/18 and 9/14 give day A a min of 9 and a
        // max of 18; a following entry on day B with 11/16 opens day B seeded with 11 and 16.
        for(NewDayForecast forecast : weatherForecastModel.getList()){
            date = MyTimeUtils.getDateKey(forecast.getDt());
            Log.d("uccw3.0", "OwnWeatherService: currentDate: " + currentDate + ", date: " + date + ", forecast: " + forecast);
            if (currentDate.equals(date)){
                Main forecastMain = forecast.getMain();
                // This is always the last day added, since a matching date can only belong to the
                // day opened most recently.
                main = days.get(days.size() - 1).getMain();
                if (forecastMain.getTemp_min() < main.getTemp_min()){
                    main.setTemp_min(forecastMain.getTemp_min());
                }

                if (forecastMain.getTemp_max() > main.getTemp_max()){
                    main.setTemp_max(forecastMain.getTemp_max());
                }
            }else{
                // A new date starts a new day, seeded with the temperatures and the condition of
                // the entry that opened it.
                currentDate = date;
                day = new NewDayForecast();
                main = new Main();
                main.setTemp_min(forecast.getMain().getTemp_min());
                main.setTemp_max(forecast.getMain().getTemp_max());
                weather = new Weather();
                weather.setMain(forecast.getWeather()[0].getMain());
                day.setDt(dt);
                day.setMain(main);
                day.setWeather(new Weather[]{weather});
                days.add(day);
            }
        }

        Log.d("uccw3.0", "OwmWeatherProvider: forecasts size - " + days.size());

        // The result holds only the per-day entries, each with a single-element weather array and
        // a Main carrying just the min and max; the source's other fields are not copied.
        newModel.setList(days.toArray(new NewDayForecast[0]));
        return newModel;
    }

    @NonNull
    @Override
    public String toString() {
        return "OwmWeatherProvider{" +
                ", mCurrentWeatherModel=" + mCurrentWeatherModel +
                ", mWeatherForecastModel=" + mWeatherForecastModel +
                '}';
    }
}
