/*
 * Runs one weather refresh per queued intent on the IntentService worker thread, holding a partial
 * wake lock and raising MyApplication.isWeatherUpdating for the whole run. The "weatherProvider"
 * preference picks the path: "yahoo" fetches an RSS feed through XmlDomUtility, parses it with
 * parseWeatherXml and saves it to preferences; any other value goes to OpenWeatherMapParser with
 * the stored latitude and longitude. onStartCommand must tag each intent with its start id so that
 * onHandleIntent can stop the service with that id afterwards. The update time is recorded only
 * after a successful parse.
 */
package in.obbelio.customwidget;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.preference.PreferenceManager;

import in.obbelio.utility.AppMessages;
import in.obbelio.utility.UccwUtils;

import java.io.IOException;
import java.net.MalformedURLException;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class WeatherDataService extends IntentService {

	public WeatherDataService() {
		super("WeatherDataService");
	}

	private SharedPreferences prefs;

	/**
	 * Copies the start id into the intent before queuing it, because onHandleIntent never sees the
	 * id otherwise. stopSelf(int) later stops the service only if this was the latest start, so
	 * intents still queued keep running.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			intent.putExtra("weather_start_id", startId);
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		PowerManager mgr = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// A partial wake lock keeps the CPU running while the network fetch and parse happen with
		// the screen off; it is released as the last step of onHandleIntent.
		PowerManager.WakeLock wakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
				"WeatherUpdate");

		wakeLock.acquire();

		// Raised for the whole update and cleared only after stopSelf, so other code can see that
		// a refresh is in progress.
		MyApplication.isWeatherUpdating = true;

		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		try {

			boolean isDataSuccessfullyParsed = false;

			// Defaults to "owm"; every value other than "yahoo", including unknown ones, takes the
			// OpenWeatherMap branch.
			String weatherProvider = prefs.getString("weatherProvider", "owm");

			if (weatherProvider.equals("yahoo")) {

				// The Yahoo feed's u parameter follows the Celsius preference, which defaults to
				// true: true gives "c", false gives "f".
				boolean convertedToF = !prefs.getBoolean("tempInCelsius", true);
				// If returned value of above statement is true, then unit is
				// 'f' else unit is 'c'
				String tmpUnit = convertedToF ? "f" : "c";

				String woeid = resolveWoeid();

				String url = "http://weather.yahooapis.com/forecastrss?w="
						+ woeid + "&u=" + tmpUnit;
				String xmlStringResponse = XmlDomUtility
						.getDataFromWeb(url + "");

				if (xmlStringResponse != null) {

					Document doc = XmlDomUtility
							.convertStringToDocument(xmlStringResponse);

					WeatherAbstraction weatherAbstraction = parseWeatherXml(doc);

					// Only a non-null result is saved. A partly filled result still counts as
					// parsed, because parseWeatherXml returns whatever fields it set before an
					// element was missing.
					if (weatherAbstraction != null) {
						// Saving in default Shared preferences
						weatherAbstraction.saveWeatherInPrefs(prefs);
						isDataSuccessfullyParsed = true;

					}

				}

			} else {

				String latitude = prefs.getString("latitude", "0.00");
				String longitude = prefs.getString("longitude", "0.00");
				
				OpenWeatherMapParser owmHelper = new OpenWeatherMapParser(this);
				isDataSuccessfullyParsed = owmHelper
						.saveWeatherFromOpenWeatherMap(latitude, longitude);

			}

			// The widget refresh driven by this extra runs whether or not the fetch succeeded, so
			// the widget redraws from whatever weather is already stored.
			boolean isUpdateSpecialWidget = intent.getBooleanExtra("is_update_widget", false);
			if (isUpdateSpecialWidget) {
				AppMessages.updateHomescreenWidget(this, -1, 2);
			}
			// A failed fetch leaves the previous update time in place, so the stored time always
			// belongs to the data actually saved.
			if (isDataSuccessfullyParsed) {
				UccwUtils.saveTimeOfWeatherDataUpdate(this);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		// The id comes from the extra added in onStartCommand; -1 is used only when the extra is
		// absent.
		stopSelf(intent.getIntExtra("weather_start_id", -1));
		MyApplication.isWeatherUpdating = false;

		wakeLock.release();

	}

	/**
	 * Returns the "woeid" preference when it is non-empty. Otherwise it asks YahooPlacesApiHelper
	 * to look it up from the stored coordinates; that lookup may return null, and an I/O failure
	 * leaves the empty stored value. Nothing found is written back to preferences.
	 */
	private String resolveWoeid() {

		String woeid = prefs.getString("woeid", "");

		if (StringUtils.isEmpty(woeid)) {
			try {

				YahooPlacesApiHelper placesApiHelper = new YahooPlacesApiHelper(
						this);
				woeid = placesApiHelper.getWoeid();

			} catch (MalformedURLException e) {

			} catch (IOException e) {

			}
		}

		return woeid;

	}

	/**
	 * Returns null only for a null document. Otherwise each attribute is read in order, and a
	 * missing element or attribute throws a NullPointerException that ends parsing, keeping the
	 * fields already set. For example, with no yweather:astronomy element, location, wind and
	 * humidity are filled while sunrise and everything after it keep their defaults.
	 */
	private WeatherAbstraction parseWeatherXml(Document doc) {
		if (doc == null) {
			return null;
		}

		WeatherAbstraction weatherAbstraction = null;

		weatherAbstraction = new WeatherAbstraction();

		try {
			// current weather fetch

			Node element = doc.getElementsByTagName(
					"yweather:location").item(0);

			weatherAbstraction.location_cityname = element.getAttributes()
					.getNamedItem("city").getNodeValue().toString();

			weatherAbstraction.location_region = element.getAttributes()
					.getNamedItem("region").getNodeValue().toString();

			weatherAbstraction.location_country = element.getAttributes()
					.getNamedItem("country").getNodeValue().toString();

			element = doc.getElementsByTagName("yweather:wind").item(
					0);

			weatherAbstraction.windSpeed = element.getAttributes()
					.getNamedItem("speed").getNodeValue().toString();

			// The wind unit follows the same Celsius preference as the feed's unit, so a speed of
			// "10" becomes "10km/h" in Celsius mode and "10mph" otherwise.
			weatherAbstraction.windSpeed += prefs.getBoolean("tempInCelsius",
					true) ? "km/h" : "mph";

			element = doc
					.getElementsByTagName("yweather:atmosphere").item(0);

			weatherAbstraction.currentHumidity = element.getAttributes()
					.getNamedItem("humidity").getNodeValue().toString();

			element = doc.getElementsByTagName("yweather:astronomy")
					.item(0);

			weatherAbstraction.sunrise = element.getAttributes()
					.getNamedItem("sunrise").getNodeValue().toString();
			weatherAbstraction.sunset = element.getAttributes()
					.getNamedItem("sunset").getNodeValue().toString();

			element = doc
					.getElementsByTagName("yweather:condition").item(0);

			weatherAbstraction.currentCondition = element.getAttributes()
					.getNamedItem("text").getNodeValue().toString();

			weatherAbstraction.currentTemp = element.getAttributes()
					.getNamedItem("temp").getNodeValue().toString();

			// fetching forecast

			element = doc.getElementsByTagName("yweather:forecast")
					.item(0);

			// Forecast entries are read by position: item 0 fills the forecast0 fields and item 1
			// fills the forecast1 fields.
			weatherAbstraction.forecast0Day = element.getAttributes()
					.getNamedItem("day").getNodeValue().toString();

			weatherAbstraction.forecast0MinTemp = element.getAttributes()
					.getNamedItem("low").getNodeValue().toString();

			weatherAbstraction.forecast0MaxTemp = element.getAttributes()
					.getNamedItem("high").getNodeValue().toString();

			weatherAbstraction.forecast0condition = element.getAttributes()
					.getNamedItem("text").getNodeValue().toString();

			element = doc.getElementsByTagName("yweather:forecast")
					.item(1);

			weatherAbstraction.forecast1Day = element.getAttributes()
					.getNamedItem("day").getNodeValue().toString();

			weatherAbstraction.forecast1MinTemp = element.getAttributes()
					.getNamedItem("low").getNodeValue().toString();

			weatherAbstraction.forecast1MaxTemp = element.getAttributes()
					.getNamedItem("high").getNodeValue().toString();

			weatherAbstraction.forecast1condition = element.getAttributes()
					.getNamedItem("text").getNodeValue().toString();
		} catch (NullPointerException e) {
		}

		return weatherAbstraction;
	}

}
