/*
 * Scrapes current weather and a five-day forecast from a search results page for "<location>
 * weather". fetch builds the query, downloads the page with Jsoup under a desktop browser user
 * agent, and reads elements by fixed ids and classes. It checks whether the page gives wind speed
 * in mph and reads one id set when that matches the user's unit setting and another when it does
 * not. In the mismatch case it sets isAlternateLayout before parsing the forecasts, which shifts
 * the temperature positions parseForecast reads. A missing id element, too few forecast blocks or
 * an unparsable number makes fetch return null.
 */
package in.obbelio.customwidget.data_providers.weather.weather_providers.google_search;

import android.content.Context;
import android.net.Uri;

import in.obbelio.customwidget.data_providers.weather.WeatherModel;
import in.obbelio.customwidget.data_providers.weather.weather_providers.WeatherProvider;
import in.obbelio.customwidget.prefs.AppPrefs;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class GoogleSearchWeatherProvider implements WeatherProvider {

    public Context context;

    public String location;

    /**
     * Set to true in fetch's unit-mismatch branch and never set back; parseForecast reads it to
     * choose temperature positions.
     */
    public boolean isAlternateLayout;

    public GoogleSearchWeatherProvider(Context context, String location) {
        this.context = context;
        this.location = location;
    }

    /**
     * Returns null when the page cannot be fetched or cannot be fully parsed.
     */
    public WeatherModel fetch() {

        WeatherModel model = null;

        try {
            // "New York" gives the query "New+York+weather".
            // the "weather_search_url" setting points the search at another server
            String url = new AppPrefs(context).weatherPrefs.preferences
                    .getString("weather_search_url", "https://www.google.com/search") + "?q="
                    + Uri.encode(location.trim(), " ").replace(' ', '+')
                    + "+weather";

            Document doc = Jsoup.connect(url).userAgent("Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.36").get();

            model = new WeatherModel();

            // wind speed shown in mph means the page uses imperial units
            boolean weatherSourceIsMetric = !doc.getElementById("wob_ws").text().contains("mph");

            boolean userIsMetric = (new AppPrefs(context).weatherPrefs.isMetric());

            //noinspection SimplifiableIfStatement
            if ((weatherSourceIsMetric && userIsMetric)
                    || (!weatherSourceIsMetric && !userIsMetric)) {
                model.currentTemp = parseTemp(doc, "wob_tm");
                model.currentCondition = doc.getElementById("wob_dc").text().trim();
                model.currentHumidity = parseTemp(doc, "wob_hm");
                model.currentWindSpeed = parseTemp(doc, "wob_ws");

                Elements forecasts = doc.getElementsByClass("wob_df");

                GSForecastModel forecastModel = parseForecast(forecasts, 0);
                model.todayCondition = forecastModel.condition;
                model.todayMaxTemp = forecastModel.maxTemp;
                model.todayMinTemp = forecastModel.minTemp;

                forecastModel = parseForecast(forecasts, 1);
                model.tomorrowCondition = forecastModel.condition;
                model.tomorrowMaxTemp = forecastModel.maxTemp;
                model.tomorrowMinTemp = forecastModel.minTemp;

                forecastModel = parseForecast(forecasts, 2);
                model.day2Condition = forecastModel.condition;
                model.day2MaxTemp = forecastModel.maxTemp;
                model.day2MinTemp = forecastModel.minTemp;

                forecastModel = parseForecast(forecasts, 3);
                model.day3Condition = forecastModel.condition;
                model.day3MaxTemp = forecastModel.maxTemp;
                model.day3MinTemp = forecastModel.minTemp;

                forecastModel = parseForecast(forecasts, 4);
                model.day4Condition = forecastModel.condition;
                model.day4MaxTemp = forecastModel.maxTemp;
                model.day4MinTemp = forecastModel.minTemp;
            } else {
                model.currentTemp = parseTemp(doc, "wob_ttm");
                model.currentCondition = doc.getElementById("wob_dc").text().trim();
                model.currentHumidity = parseTemp(doc, "wob_hm");
                model.currentWindSpeed = parseTemp(doc, "wob_tws");

                Elements forecasts = doc.getElementsByClass("wob_df");

                // Must be set before the parseForecast calls below, which then read temperature
                // positions 1 and 3 instead of 0 and 2.
                isAlternateLayout = true;

                GSForecastModel forecastModel = parseForecast(forecasts, 0);
                model.todayCondition = forecastModel.condition;
                model.todayMaxTemp = forecastModel.maxTemp;
                model.todayMinTemp = forecastModel.minTemp;

                forecastModel = parseForecast(forecasts, 1);
                model.tomorrowCondition = forecastModel.condition;
                model.tomorrowMaxTemp = forecastModel.maxTemp;
                model.tomorrowMinTemp = forecastModel.minTemp;

                forecastModel = parseForecast(forecasts, 2);
                model.day2Condition = forecastModel.condition;
                model.day2MaxTemp = forecastModel.maxTemp;
                model.day2MinTemp = forecastModel.minTemp;

                forecastModel = parseForecast(forecasts, 3);
                model.day3Condition = forecastModel.condition;
                model.day3MaxTemp = forecastModel.maxTemp;
                model.day3MinTemp = forecastModel.minTemp;

                forecastModel = parseForecast(forecasts, 4);
                model.day4Condition = forecastModel.condition;
                model.day4MaxTemp = forecastModel.maxTemp;
                model.day4MinTemp = forecastModel.minTemp;
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            model = null;
        }

        return model;
    }

    /**
     * Keeps only digits, dots and minus signs, so "-3°C" parses to -3 and "65%" to 65.
     * Integer.parseInt throws NumberFormatException on text that still holds a dot, and a missing
     * id throws NullPointerException; fetch catches both.
     */
    public final double parseTemp(Document document, String id) {
        String currTemp = document.getElementById(id).text().trim();
        return Integer.parseInt(currTemp.replaceAll("[^\\d.-]", ""));
    }

    /**
     * Reads the block at index among those of class wob_df; an index past the list throws, and
     * fetch returns null. Among the block's wob_t elements, positions 0 and 2 give max and min, or
     * 1 and 3 with the alternate layout. For texts 30, 86, 21, 70 that gives 30 and 21 normally,
     * and 86 and 70 in the alternate layout.
     */
    public final GSForecastModel parseForecast(Elements forecasts, int index) {
        GSForecastModel gsForecastModel = new GSForecastModel();
        Element forecast = forecasts.get(index);
        // alt text of the first image that has one, or empty
        gsForecastModel.condition = forecast
                .getElementsByTag("img")
                .attr("alt");

        Elements temps = forecast.getElementsByClass("wob_t");

        int maxIndex = 0, minIndex = 2;

        if (isAlternateLayout) {
            maxIndex = 1;
            minIndex = 3;
        }

        gsForecastModel.maxTemp = Integer.parseInt(
                temps.get(maxIndex).text().trim());
        gsForecastModel.minTemp = Integer.parseInt(
                temps.get(minIndex).text().trim());

        return gsForecastModel;
    }

    /**
     * Holds one parsed day; fetch copies its int temperatures into WeatherModel's double fields.
     */
    public static class GSForecastModel {
        public String condition;
        public int minTemp;
        public int maxTemp;
    }
}
