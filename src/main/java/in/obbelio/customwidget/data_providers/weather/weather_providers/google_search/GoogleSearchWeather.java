/*
 * Scrapes current weather and a forecast for today and the next four days from a web search
 * results page for a free-text place name, and fills a WeatherModel with it. fetchWeather builds
 * the search URL and fetches the page. It then checks whether the string obtained for the key
 * "wob_ws" mentions mph, and compares that with the unit chosen in WeatherPrefs. When the two
 * differ, it reads the alternate keys and sets useAltLayout, which parseForecast consults to pick
 * temperature positions, so the flag has to be set before any forecast is parsed. parseValue and
 * parseForecast turn the scraped strings into numbers, and any failure in them makes fetchWeather
 * return null.
 */
package in.obbelio.customwidget.data_providers.weather.weather_providers.google_search;

import android.content.Context;
import android.net.Uri;
import android.preference.PreferenceManager;

import in.obbelio.customwidget.data_providers.location.LocationPrefs;
import in.obbelio.customwidget.data_providers.weather.WeatherModel;
import in.obbelio.customwidget.data_providers.weather.WeatherPrefs;
import in.obbelio.customwidget.data_providers.weather.weather_providers.WeatherService;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Connection;
import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class GoogleSearchWeather implements WeatherService {
    /**
     * Free-text place name for the query; a null value throws inside fetchWeather's try block, so
     * the call returns null.
     */
    public String location;
    public Context context;
    // Set when the page shows the other unit, so the alternate values are read
    public boolean useAltLayout;

    public GoogleSearchWeather(Context context, String location) {
        this.context = context;
        this.location = location;
    }

    /**
     * Returns null if the page cannot be fetched or cannot be fully parsed, or the location is
     * null.
     */
    public WeatherModel fetchWeather() {
        // Stays null until the page has been fetched, so an exception thrown before the model is
        // created yields null.
        WeatherModel weatherModel = null;

        // Uri.encode is told to leave spaces alone so they can become '+' afterwards: " New York "
        // trims to "New York" and gives q=New+York+weather, while other reserved characters are
        // percent-encoded.
        try {

            // Query like "Mountain View weather"
            String url = "https://www.google.com/search?q="
                    + Uri.encode(location.trim(), " ").replace(' ', '+') + "+weather";
            Connection urlConnection = new HttpConnection();
            urlConnection.b(url);
            Document doc = urlConnection
                    .a(
                            "Mozilla/5.0 (Windows NT 6.1) "
                                    + "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.36")
                    .get();

            // The model is created only after the page has been retrieved.
            weatherModel = new WeatherModel();

            Element element = doc.f("wob_ws");
            String windSpeed = element.G();
            // True unless the wind string contains "mph": "10 km/h" gives true and "6 mph" gives
            // false. This is the only test of which unit the page shows.
            boolean isMetereric = !windSpeed.contains("mph");

            PreferenceManager.getDefaultSharedPreferences(context).edit();
            new LocationPrefs(context);

            boolean isUnitMetric = new WeatherPrefs(context).isMetric();

            // Equivalent to isMetereric == isUnitMetric: primary keys are read when the page unit
            // matches the preference. For example, a page showing "6 mph" with a metric preference
            // gives (false && true) || (true && false), which is false, so the else branch runs.
            if ((isMetereric && isUnitMetric) || (!isMetereric && !isUnitMetric)) {
                weatherModel.setTemperature(parseValue(doc, "wob_tm"));
                weatherModel.setCondition(doc.f("wob_dc").G().trim());
                weatherModel.setHumidity(parseValue(doc, "wob_hm"));
                weatherModel.setWindSpeed(parseValue(doc, "wob_ws"));
                // Forecast entries are taken by position 0 through 4, so at least five must be
                // present; otherwise get throws and the whole result becomes null.
                Elements weatherElements = doc.g("wob_df");
                GSForecastModel gsForecastModel0 = parseForecast(weatherElements, 0);
                weatherModel.setTodayCondition(gsForecastModel0.condition);
                weatherModel.setTodayHigh(gsForecastModel0.highTemp);
                weatherModel.setTodayLow(gsForecastModel0.lowTemp);

                GSForecastModel gsForecastModel1 = parseForecast(weatherElements, 1);
                weatherModel.setDay1Condition(gsForecastModel1.condition);
                weatherModel.setDay1High(gsForecastModel1.highTemp);
                weatherModel.setDay1Low(gsForecastModel1.lowTemp);

                GSForecastModel gsForecastModel2 = parseForecast(weatherElements, 2);
                weatherModel.setDay2Condition(gsForecastModel2.condition);
                weatherModel.setDay2High(gsForecastModel2.highTemp);
                weatherModel.setDay2Low(gsForecastModel2.lowTemp);

                GSForecastModel gsForecastModel3 = parseForecast(weatherElements, 3);
                weatherModel.setDay3Condition(gsForecastModel3.condition);
                weatherModel.setDay3High(gsForecastModel3.highTemp);
                weatherModel.setDay3Low(gsForecastModel3.lowTemp);

                GSForecastModel gsForecastModel4 = parseForecast(weatherElements, 4);
                weatherModel.setDay4Condition(gsForecastModel4.condition);
                weatherModel.setDay4High(gsForecastModel4.highTemp);
                weatherModel.setDay4Low(gsForecastModel4.lowTemp);

            } else {


                // Temperature and wind use the alternate keys, while condition and humidity use
                // the same keys as the primary branch.
                weatherModel.setTemperature(parseValue(doc, "wob_ttm"));
                weatherModel.setCondition(doc.f("wob_dc").G().trim());
                weatherModel.setHumidity(parseValue(doc, "wob_hm"));
                weatherModel.setWindSpeed(parseValue(doc, "wob_tws"));
                Elements weatherElements = doc.g("wob_df");
                // Must be set before the parseForecast calls below, which read it to pick
                // positions 1 and 3. Nothing in this class sets it back to false, so later calls
                // on the same instance keep those positions.
                useAltLayout = true;

                GSForecastModel gsForecastModel0 = parseForecast(weatherElements, 0);
                weatherModel.setTodayCondition(gsForecastModel0.condition);
                weatherModel.setTodayHigh(gsForecastModel0.highTemp);
                weatherModel.setTodayLow(gsForecastModel0.lowTemp);

                GSForecastModel gsForecastModel1 = parseForecast(weatherElements, 1);
                weatherModel.setDay1Condition(gsForecastModel1.condition);
                weatherModel.setDay1High(gsForecastModel1.highTemp);
                weatherModel.setDay1Low(gsForecastModel1.lowTemp);

                GSForecastModel gsForecastModel2 = parseForecast(weatherElements, 2);
                weatherModel.setDay2Condition(gsForecastModel2.condition);
                weatherModel.setDay2High(gsForecastModel2.highTemp);
                weatherModel.setDay2Low(gsForecastModel2.lowTemp);

                GSForecastModel gsForecastModel3 = parseForecast(weatherElements, 3);
                weatherModel.setDay3Condition(gsForecastModel3.condition);
                weatherModel.setDay3High(gsForecastModel3.highTemp);
                weatherModel.setDay3Low(gsForecastModel3.lowTemp);

                GSForecastModel gsForecastModel4 = parseForecast(weatherElements, 4);
                weatherModel.setDay4Condition(gsForecastModel4.condition);
                weatherModel.setDay4High(gsForecastModel4.highTemp);
                weatherModel.setDay4Low(gsForecastModel4.lowTemp);


            }

        } catch (IOException e) {

            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
            // Drops the partly filled model, so a missing key or a number that fails to parse
            // returns null rather than a model with only some fields set.
            weatherModel = null;
        }
        return weatherModel;
    }

    /**
     * Trims the string obtained for key, deletes every character that is not a digit, dot or minus
     * sign, and parses the rest as an int widened to double: "-3°C" becomes -3.0 and "12 km/h"
     * becomes 12.0. A leftover such as "22.5" or an empty string makes Integer.parseInt throw
     * NumberFormatException.
     */
    public final double parseValue(Document doc, String key) {
        return Integer.parseInt(doc.f(key).G().trim().replaceAll("[^\\d.-]", ""));
    }

    /**
     * Builds one day's forecast from the entry at position day. The high and low come from the
     * list obtained with "wob_t", at positions 0 and 2 normally or 1 and 3 when useAltLayout is
     * set.
     */
    public final GSForecastModel parseForecast(Elements weatherElements, int day) {
        GSForecastModel gsForecastModel = new GSForecastModel();
        Element dataElement = weatherElements.get(day);
        Element imgElement = dataElement.h("img");
        gsForecastModel.condition = imgElement.a("alt");
        ArrayList<Element> temperatureElements
                = dataElement.g("wob_t");

        int highTempIndex, lowTempIndex;

        if (useAltLayout) {
            highTempIndex = 1;
            lowTempIndex = 3;
        } else {
            highTempIndex = 0;
            lowTempIndex = 2;
        }

        // Unlike parseValue, no characters are stripped here, so each string must already be a
        // bare integer such as "21"; anything else throws.
        gsForecastModel.highTemp = Integer.parseInt(temperatureElements.get(highTempIndex).G().trim());
        gsForecastModel.lowTemp = Integer.parseInt(temperatureElements.get(lowTempIndex).G().trim());
        return gsForecastModel;
    }

    /**
     * Per-day holder filled only by parseForecast and copied straight into the WeatherModel
     * fields.
     */
    private static class GSForecastModel {
        public String condition;
        public int highTemp;
        public int lowTemp;

        public GSForecastModel() {}
    }
}
