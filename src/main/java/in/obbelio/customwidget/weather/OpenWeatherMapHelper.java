package in.obbelio.customwidget.weather;

/**
 * Builds OpenWeatherMap query URLs. The shown callers always pass true for metric.
 */
public class OpenWeatherMapHelper {

    /**
     * Returns a url from which current weather of location can be obtained
     * @param lat latitude of location
     * @param lon longitude of location
     * @param isMetric         false for imperial
     * @return {@link in.obbelio.customwidget.weather.CurrentWeatherModel} can be obtained from returned url
     */
    public static String getCurrentWeatherUrl(double lat, double lon, boolean isMetric) {
        return "https://api.openweathermap.org/data/2.5/weather?" + "lat=" + lat + "&lon=" + lon + "&units="
                + (isMetric ? "metric" : "imperial") + "&APPID=" + "YOUR_OWM_APP_ID";
    }

    /**
     * Returns url from which the daily forecast of a city can be obtained
     * @param cityId id of the city from where weather has to be obtained
     * @param isMetric         false for imperial
     * @return {@link in.obbelio.customwidget.weather.WeatherForecastModel} can be obtained from returned url
     */
    public static String getWeatherForecastUrl(long cityId, boolean isMetric) {
        // cnt=5 asks for five days, the count WeatherDataPersister indexes as 0 to 4.
        return "https://api.openweathermap.org/data/2.5/forecast/daily?" + "id=" +
                cityId + "&mode=json" + "&units=" + (isMetric ? "metric" : "imperial") + "&cnt=5" + "&APPID=" + "YOUR_OWM_APP_ID";
    }
}
