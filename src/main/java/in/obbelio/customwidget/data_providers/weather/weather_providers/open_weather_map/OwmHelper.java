package in.obbelio.customwidget.data_providers.weather.weather_providers.open_weather_map;

import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.prefs.AppPrefs;

/**
 * Builds OpenWeatherMap request URLs. Every URL ends with the APPID parameter from getApiKey, so
 * every request is tied to the key in use at call time.
 */
public class OwmHelper {

    /**
     * Falls back to the built-in key when the "owm_api_key" preference is missing or was saved as
     * an empty string. Callers therefore always get MyApplication.owmKey rather than an empty
     * APPID.
     */
    public static String getApiKey(Context context){
        String apiKey = new AppPrefs(context)
                .weatherPrefs
                .preferences
                .getString("owm_api_key", MyApplication.owmKey);
        return !TextUtils.isEmpty(apiKey) ? apiKey : MyApplication.owmKey;
    }

    /**
     * The service's base URL; the "owm_api_url" setting points it at another server.
     */
    public static String getApiUrl(Context context) {
        return new AppPrefs(context).weatherPrefs.preferences.getString("owm_api_url", API_URL);
    }

    private static final String API_FORMAT = "json";

    /**
     * The base ends with a slash, so each builder appends the endpoint name ("weather?",
     * "forecast?") directly after it.
     */
    private static final String API_URL = "https://api.openweathermap."
            + "org/data/2.5/";

    /**
     * Queries current weather by coordinates, for example
     * "...weather?lat=28.6&lon=77.2&units=metric&APPID=...". The units flag picks metric or
     * imperial for every temperature and wind value in the response.
     */
    public static String buildCurrentWeatherUrlByLocation(Context context,
                                            Location location,
                                            boolean metricSystem) {
        StringBuilder builder = new StringBuilder();
        builder.append(getApiUrl(context));
        builder.append("weather?");
        builder.append("lat=");
        builder.append(location.getLatitude());
        builder.append("&lon=");
        builder.append(location.getLongitude());
        builder.append("&units=");
        builder.append(metricSystem ? "metric" : "imperial");
        builder.append("&APPID=");
        builder.append(getApiKey(context));
        return builder.toString();
    }

    /**
     * The city text is URL-encoded and appended into the q parameter. '%' is kept, so an escape
     * the caller already made, such as "%20" for a space, is not encoded twice.
     */
    public static String buildCurrentWeatherUrlByCity(Context context,
                                                         String city,
                                                         boolean metricSystem) {
        StringBuilder builder = new StringBuilder();
        builder.append(getApiUrl(context));
        builder.append("weather?");
        builder.append("q=");
        builder.append(Uri.encode(city, "%"));
        builder.append("&units=");
        builder.append(metricSystem ? "metric" : "imperial");
        builder.append("&APPID=");
        builder.append(getApiKey(context));
        return builder.toString();
    }

    /**
     * The forecast is looked up by numeric city id, not by name or coordinates. The id therefore
     * has to come from an earlier current-weather response.
     */
    public static String buildForecastUrl(Context context, long cityId, boolean metricSystem) {
        StringBuilder builder = new StringBuilder();
        builder.append(getApiUrl(context));
        builder.append("forecast?");
        builder.append("id=");
        builder.append(cityId);
        builder.append("&mode=");
        builder.append(API_FORMAT);
        builder.append("&units=");
        builder.append(metricSystem ? "metric" : "imperial");
        builder.append("&APPID=");
        builder.append(getApiKey(context));
        return builder.toString();
    }



}
