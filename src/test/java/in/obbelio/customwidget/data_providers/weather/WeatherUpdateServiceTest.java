/*
 * Runs WeatherUpdateService's work against a local OwmStandInServer that knows one city, Pune,
 * with fixed current weather and a five-day forecast. It then reads what the service left in
 * MyApplication.weatherModel, in shared preferences and in the server's request log. setUp points
 * owm_api_url at the server and sets a key and a manual location. The tests cover imperial units,
 * the 30 second throttle, an unknown place, and the search page fallback when the weather service
 * is off, including a page with too few days and one read in the other unit.
 */
package in.obbelio.customwidget.data_providers.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.TextObjectPropertiesHelper;
import in.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderInfo;
import in.obbelio.customwidget.uccw_model.new_model.text_providers.WeatherTextProvider;
import standin.weather.OwmStandInServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherUpdateServiceTest {

    private OwmStandInServer server;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = new OwmStandInServer();
        OwmStandInServer.City pune = new OwmStandInServer.City(1259229, "Pune", 18.52, 73.86);
        pune.temp = 31;
        pune.humidity = 40;
        pune.windSpeed = 3;
        pune.condition = "Clear";
        pune.sunrise = 1_700_000_000L;
        pune.sunset = 1_700_040_000L;
        // Five days from local midnight, four entries a day; day d has lows 10+d..13+d and highs
        // 20+d..23+d, and its first entry names the day's condition.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // Forecast times are Unix seconds, like sunrise and sunset, so the millisecond midnight is
        // divided by 1000.
        long midnight = day.getTimeInMillis() / 1000;
        String[] conditions = {"Clear", "Clouds", "Rain", "Snow", "Mist"};
        for (int d = 0; d < 5; d++) {
            for (int h = 0; h < 4; h++) {
                // Entry h of day d falls at midnight + d days + 6h hours + 1 hour, so day 0 holds
                // 01:00, 07:00, 13:00 and 19:00, all within the local day; for d = 1, h = 3 the
                // low is 14 and the high 24.
                pune.forecast.add(new OwmStandInServer.Entry(midnight + d * 86400L + h * 6 * 3600L + 3600,
                        10 + d + h, 20 + d + h, h == 0 ? conditions[d] : "Drizzle"));
            }
        }
        server.addCity(pune);
        server.start();

        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // manual_location_key has spaces around Pune, yet the first request must contain q=Pune,
        // so the service trims the name; auto_location_key false makes the manual place the one
        // used.
        prefs.edit()
                .putString("owm_api_url", server.getBaseUrl())
                .putString("owm_api_key", "test-key")
                .putBoolean("auto_location_key", false)
                .putString("manual_location_key", " Pune ")
                .commit();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private void runService() {
        // setupService runs the service's creation; onHandleWork is then called directly on the
        // test thread, so the whole update has finished when it returns.
        WeatherUpdateService service = Robolectric.setupService(WeatherUpdateService.class);
        service.onHandleWork(new Intent());
    }

    @Test
    public void weatherOfTheManualLocationIsFetchedAndStored() {
        runService();

        WeatherModel model = MyApplication.weatherModel;
        assertEquals(31, model.currentTemp, 0.01);
        assertEquals("Clear", model.currentCondition);
        assertEquals(40, model.currentHumidity, 0.01);
        assertEquals(1_700_000_000L, model.sunRiseTime);
        // each day: lowest low and highest high of its entries, condition of its first entry
        assertEquals(10, model.todayMinTemp, 0.01);
        assertEquals(23, model.todayMaxTemp, 0.01);
        // Tomorrow is day 1, so its low is 10 + 1 + 0 = 11; day 4 gives Mist and a high of 20 + 4
        // + 3 = 27.
        assertEquals("Clouds", model.tomorrowCondition);
        assertEquals(11, model.tomorrowMinTemp, 0.01);
        assertEquals("Mist", model.day4Condition);
        assertEquals(27, model.day4MaxTemp, 0.01);

        // loadFromPrefs builds a model from preferences, so these checks show the values were
        // stored, not only set on the static model; day 3 gives Snow and a low of 10 + 3 = 13.
        WeatherModel stored = WeatherModel.loadFromPrefs(RuntimeEnvironment.getApplication());
        assertEquals(31, stored.currentTemp, 0.01);
        assertEquals("Snow", stored.day3Condition);
        assertEquals(13, stored.day3MinTemp, 0.01);
        assertTrue(prefs.getLong("last_weather_update_time_key", 0) > 0);
        // Current weather is asked for by name first, then the forecast by Pune's city id 1259229.
        assertTrue(server.getRequests().get(0).contains("weather?q=Pune&units=metric&APPID=test-key"));
        assertTrue(server.getRequests().get(1).contains("forecast?id=1259229&mode=json&units=metric"));

        // a skin's weather text object (source 24) shows the stored weather
        TextObjectProperties text = new TextObjectProperties();
        text.setTextProvider(new TextProviderInfo(24, null));
        assertEquals("31°", TextObjectPropertiesHelper.buildDisplayText(RuntimeEnvironment.getApplication(), text, null, false));
        assertTrue(new WeatherTextProvider(RuntimeEnvironment.getApplication(), 35).getText().startsWith("Clouds"));
    }

    @Test
    public void imperialUnitsAreAskedForAndStored() {
        prefs.edit().putString("weather_units_key", "i").commit();
        runService();
        assertTrue(server.getRequests().get(0).contains("units=imperial"));
        // 87.8 is Pune's 31 °C in Fahrenheit: 31 × 9 / 5 + 32.
        assertEquals(87.8, MyApplication.weatherModel.currentTemp, 0.01);
    }

    @Test
    public void requestsWithin30SecondsAreSkipped() {
        runService();
        int requests = server.getRequests().size();
        // The second run follows at once, inside 30 seconds of last_weather_update_time_key; the
        // place is changed so any request it did make would show in the log.
        prefs.edit().putString("manual_location_key", "Nowhere").commit();
        runService();
        assertEquals(requests, server.getRequests().size());
    }

    @Test
    public void unknownPlaceLeavesTheStoredWeather() {
        prefs.edit().putString("manual_location_key", "Atlantis").commit();
        runService();
        // Atlantis is not one of the server's cities, so only the by-name request is made, and
        // neither weather nor an update time is written.
        assertEquals(1, server.getRequests().size());
        assertFalse(prefs.contains("key_CurrentTemp"));
        assertFalse(prefs.contains("last_weather_update_time_key"));
    }

    @Test
    public void searchPageIsTheFallbackWhenTheWeatherServiceFails() {
        // The weather service calls now fail, while weather_hack_key and weather_search_url turn
        // on the search page fallback and point it at the server.
        server.setOwmAvailable(false);
        prefs.edit()
                .putBoolean("weather_hack_key", true)
                .putString("weather_search_url", server.getSearchUrl())
                .commit();
        runService();

        List<String> requests = server.getRequests();
        assertTrue(requests.get(requests.size() - 1).startsWith("/search?q=Pune+weather"));
        WeatherModel model = MyApplication.weatherModel;
        assertEquals(31, model.currentTemp, 0.01);
        assertEquals("Clear", model.currentCondition);
        assertEquals(11, model.currentWindSpeed, 0.01);
        // Tomorrow reads 11 and 24, the lowest and highest of day 1's lows 11..14 and highs
        // 21..24.
        assertEquals(11, model.tomorrowMinTemp, 0.01);
        assertEquals(24, model.tomorrowMaxTemp, 0.01);
        assertEquals("Mist", model.day4Condition);
        assertEquals(31, WeatherModel.loadFromPrefs(RuntimeEnvironment.getApplication()).currentTemp, 0.01);
    }

    @Test
    public void searchPageWithTooFewDaysLeavesTheStoredWeather() {
        // a results page with four day boxes, where five are read
        OwmStandInServer.City goa = new OwmStandInServer.City(1271157, "Goa", 15.30, 74.12);
        goa.temp = 29;
        goa.condition = "Clear";
        for (int d = 0; d < 4; d++) {
            goa.forecast.add(new OwmStandInServer.Entry(1_700_000_000L + d * 86400L, 20, 30, "Clear"));
        }
        server.addCity(goa);
        server.setOwmAvailable(false);
        prefs.edit()
                .putString("manual_location_key", "Goa")
                .putBoolean("weather_hack_key", true)
                .putString("weather_search_url", server.getSearchUrl())
                .commit();
        runService();

        List<String> requests = server.getRequests();
        assertTrue(requests.get(requests.size() - 1).startsWith("/search?q=Goa+weather"));
        // The short page is rejected as a whole: neither the current temperature nor the update
        // time is written.
        assertFalse(prefs.contains("key_CurrentTemp"));
        assertFalse(prefs.contains("last_weather_update_time_key"));
    }

    @Test
    public void searchPageInTheOtherUnitIsReadFromItsAlternateValues() {
        server.setOwmAvailable(false);
        prefs.edit()
                .putString("weather_units_key", "i")
                .putBoolean("weather_hack_key", true)
                .putString("weather_search_url", server.getSearchUrl())
                .commit();
        runService();

        WeatherModel model = MyApplication.weatherModel;
        // In imperial units the page's alternate values are read: 88 is 31 °C in Fahrenheit (87.8)
        // rounded, and 75 and 52 are tomorrow's 24 and 11 °C converted the same way (75.2 and
        // 51.8).
        assertEquals(88, model.currentTemp, 0.01);
        assertEquals(7, model.currentWindSpeed, 0.01);
        assertEquals(75, model.tomorrowMaxTemp, 0.01);
        assertEquals(52, model.tomorrowMinTemp, 0.01);
    }
}
