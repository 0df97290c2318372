/*
 * Builds request URLs for two OpenWeatherMap 2.5 endpoints: current weather, queried by
 * coordinates, and the daily forecast, queried by city id. The flag picks metric or imperial
 * units.
 */
package in.obbelio.customwidget.uccw.new_model.weather;

public class OpenWeatherMapHelper {

    public static String getCurrentWeatherUrl(double latitude,
                                              double longitude, boolean isCelsius) {
        final StringBuilder sb = new StringBuilder(
                "http://api.openweathermap.org/data/2.5/weather?lat=");
        sb.append(latitude).append("&lon=").append(longitude);
        sb.append("&units=").append(isCelsius ? "metric" : "imperial");
        sb.append("&APPID=YOUR_OPENWEATHERMAP_APP_ID");
        return sb.toString();
    }

    /**
     * Asks for five days (cnt=5), which WeatherHelper.persistData reads as list entries 0 to 4.
     */
    public static String getWeatherForecastUrl(long cityId,
                                               boolean isCelsius) {
        final StringBuilder sb = new StringBuilder(
                "http://api.openweathermap.org/data/2.5/forecast/daily?id=");
        sb.append(cityId).append("&mode=json").append("&units=")
                .append(isCelsius ? "metric" : "imperial");
        sb.append("&cnt=5&APPID=YOUR_OPENWEATHERMAP_APP_ID");
        return sb.toString();
    }
}
