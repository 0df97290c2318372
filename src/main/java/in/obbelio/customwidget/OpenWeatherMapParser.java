/*
 * Fetches current weather and a daily forecast from OpenWeatherMap, turns them into display
 * strings and stores them in the default shared preferences. The constructor fills a shared
 * code-to-condition table and a new WeatherAbstraction. saveWeatherFromOpenWeatherMap then makes
 * two requests in a fixed order: the first, by latitude and longitude, yields the city id that the
 * second, forecast request needs. Parsed JSON goes into CurrentWeather and ForecastDay holders,
 * then through the condition table and kelvinToTemp into the WeatherAbstraction, which is written
 * to preferences once at the end.
 */
package in.obbelio.customwidget;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import in.obbelio.utility.MyDateCalendar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CurrentWeather;
import unnamed.ForecastDay;

public class OpenWeatherMapParser {
	
	/**
	 * Static, so every instance writes into the same object, and each constructor call replaces it
	 * with a new one whose fields start at their defaults.
	 */
	private static WeatherAbstraction weatherData;	
	/**
	 * Maps condition codes, kept as strings, to the words saved for the widget; a code not listed
	 * looks up to null. It is static and refilled with the same entries on each construction, so
	 * its contents do not change.
	 */
	private static Map<String, String> conditionByCode = new HashMap<String, String>();	
	private Context context;
	private SharedPreferences prefs;
	/**
	 * Set from the first reply and used to build the forecast URL, so the current-weather request
	 * must run first.
	 */
	private String cityId;

	public OpenWeatherMapParser(Context context) {
		
		this.context = context;
		prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
		weatherData = new WeatherAbstraction();
		
		//From OWM weather condition codes

		conditionByCode.put("200", "thunderstorms");
		conditionByCode.put("201", "thunderstorms");
		conditionByCode.put("202", "thunderstorms");
		conditionByCode.put("210", "thunderstorms");
		conditionByCode.put("211", "thunderstorms");
		conditionByCode.put("212", "thunderstorms");
		conditionByCode.put("221", "thunderstorms");
		conditionByCode.put("230", "thunderstorms");
		conditionByCode.put("231", "thunderstorms");
		conditionByCode.put("232", "thunderstorms");
		
		conditionByCode.put("300", "drizzle");
		conditionByCode.put("301", "drizzle");
		conditionByCode.put("302", "drizzle");
		conditionByCode.put("310", "drizzle");
		conditionByCode.put("311", "drizzle");
		conditionByCode.put("312", "drizzle");
		conditionByCode.put("321", "drizzle");
		
		conditionByCode.put("500", "rain");
		conditionByCode.put("501", "rain");
		conditionByCode.put("502", "rain");
		conditionByCode.put("503", "rain");
		conditionByCode.put("504", "rain");
		conditionByCode.put("511", "rain");
		conditionByCode.put("520", "rain");
		conditionByCode.put("521", "rain");
		conditionByCode.put("522", "rain");
		
		conditionByCode.put("600", "snow");
		conditionByCode.put("601", "snow");
		conditionByCode.put("602", "snow");
		conditionByCode.put("611", "snow");
		conditionByCode.put("621", "snow");

		conditionByCode.put("701", "mist");
		conditionByCode.put("711", "smok");
		conditionByCode.put("721", "haze");
		conditionByCode.put("731", "dust");
		conditionByCode.put("741", "fog");
		
		conditionByCode.put("800", "clear");
		conditionByCode.put("801", "partly cloudy");
		conditionByCode.put("802", "partly cloudy");
		conditionByCode.put("803", "partly cloudy");
		conditionByCode.put("804", "cloudy");		

		conditionByCode.put("900", "tornado");
		conditionByCode.put("901", "storm");
		conditionByCode.put("902", "hurricane");
		conditionByCode.put("903", "cold");
		conditionByCode.put("904", "hot");
		conditionByCode.put("905", "windy");
		conditionByCode.put("906", "hail");
	}

	/**
	 * Returns false as soon as either download yields null, and then nothing is saved, not even
	 * values already parsed from the first reply. Once both downloads return text, it saves and
	 * returns true even if JSON errors were caught and some fields stayed unfilled.
	 */
	public boolean saveWeatherFromOpenWeatherMap(String lat, String lon) {
		
		String data = XmlDomUtility
				.getDataFromWeb("http://api.openweathermap.org/data/2.5/weather?"
						+ "lat="
						+ lat
						+ "&lon="
						+ lon
						+ "&APPID=YOUR_OWM_APP_ID");

		if (data == null)
			return false;
		else
			/* Weather Fetched... Start the parser */
			try {

				JSONObject jsonObj = new JSONObject(data);
				CurrentWeather currentWeather = new CurrentWeather(this);

				// Get City Id; on failure the remaining values are skipped
				try {
					// A missing id or name skips the temperature, wind and condition reads nested
					// below. Each of those three groups fails on its own without affecting the
					// others.
					cityId = currentWeather.id = jsonObj.getString("id");
					currentWeather.name = jsonObj.getString("name");

					// Temperature Values
					try {
						JSONObject main = jsonObj.getJSONObject("main");
						currentWeather.main.temp = main.getString("temp");
						currentWeather.main.tempMin = main.getString("temp_min");
						currentWeather.main.tempMax = main.getString("temp_max");
						currentWeather.main.humidity = main.getString("humidity");
					} catch (JSONException e){
						e.printStackTrace();
					}

					// Wind Values
					try {
						JSONObject wind = jsonObj.getJSONObject("wind");
						currentWeather.wind.speed = wind.getString("speed");
					} catch (JSONException e){
						e.printStackTrace();
					}
					
					// Condition Id
					try {
						// Only the first entry of the weather array is read, and its id is the key
						// looked up in conditionByCode.
						JSONObject temp = jsonObj.getJSONArray("weather")
								.getJSONObject(0);
						currentWeather.condition.id = temp.getString("id");
					} catch (JSONException e){
						e.printStackTrace();
					}
				} catch (JSONException e){
					e.printStackTrace();
				}

				// Set values for current weather
				weatherData.currentCondition = conditionByCode
						.get(currentWeather.condition.id);

				weatherData.currentTemp = kelvinToTemp(currentWeather.main.temp);
				weatherData.currentHumidity = currentWeather.main.humidity;
				// Only the unit label follows tempInCelsius, which defaults to true and gives
				// km/h. The number is appended as received, with no space and no conversion, so
				// 3.6 becomes 3.6km/h.
				weatherData.windSpeed = String.valueOf(currentWeather.wind.speed)
						+ (prefs.getBoolean("tempInCelsius", true) ? "km/h" : "mph");
				weatherData.location_cityname = currentWeather.name;
				// This reply carries no region or country, so a fixed "-" is stored for both.
				weatherData.location_region = "-";
				weatherData.location_country = "-";

			} catch (JSONException e) {

				e.printStackTrace();

			}

		data = XmlDomUtility
				.getDataFromWeb("http://api.openweathermap.org/data/2.5/forecast/daily?"
						+ "id=" + cityId +
						"&APPID=YOUR_OWM_APP_ID");

		if (data == null)
			return false;
		else
			try {

				JSONObject jsonObj = new JSONObject(data);
				JSONArray dailyForecasts = null;

				try {
					// A missing list leaves dailyForecasts null, and the check below then skips
					// every forecast slot.
					dailyForecasts = jsonObj.getJSONArray("list");
				} catch (JSONException e){
					e.printStackTrace();
				}

				if (dailyForecasts != null && dailyForecasts.length() > 0) {
					List<ForecastDay> forecastDays = new ArrayList<ForecastDay>();
					for (int i = 0; i < dailyForecasts.length(); i++) {
						ForecastDay forecastDay = new ForecastDay(this);

						// Each field is read in its own try block, so a missing date, temperature
						// set, humidity or condition leaves only that field unset, and the day is
						// still added.
						try {
							JSONObject day = dailyForecasts.getJSONObject(i);
							try {
								forecastDay.date = day.getString("dt");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							try{
								JSONObject temperatures = day.getJSONObject("temp");
								forecastDay.dayTemp = temperatures.getString("day");
								forecastDay.minTemp = temperatures.getString("min");
								forecastDay.maxTemp = temperatures.getString("max");
							} catch (JSONException e){
								e.printStackTrace();
							}
							
							try{
								forecastDay.humidity = day.getString("humidity");
							} catch (JSONException e){
								e.printStackTrace();
							}
							
							try {
								JSONObject condition = day.getJSONArray(
										"weather").getJSONObject(0);
								forecastDay.condition.id = condition.getString("id");

							} catch (JSONException e) {
								e.printStackTrace();
							}
							
							forecastDays.add(i, forecastDay);

						} catch (JSONException e) {
							// this day is left out of the list
						}
					}
					// The nested checks fill as many of the five slots as there are days, in reply
					// order. With three days, slots 0 to 2 are set, and slots 3 and 4 keep their
					// "-" defaults; days past the fifth are ignored.
					if (forecastDays.size() > 0) {
						// The dt value is multiplied by 1000 because the formatter reads a long as
						// milliseconds since the epoch. %ta then gives the short weekday name in
						// the locale from MyDateCalendar.
						long date0 = 1000 * Long.valueOf(forecastDays.get(0).date);
						weatherData.forecast0Day = String.format(
								MyDateCalendar.getLocale(), "%ta", date0);
						weatherData.forecast0condition = conditionByCode
								.get(forecastDays.get(0).condition.id);
						weatherData.forecast0MaxTemp = kelvinToTemp(forecastDays
								.get(0).maxTemp);
						weatherData.forecast0MinTemp = kelvinToTemp(forecastDays
								.get(0).minTemp);

						if (forecastDays.size() > 1) {
							long date1 = 1000 * Long
									.valueOf(forecastDays.get(1).date);
							weatherData.forecast1Day = String.format(
									MyDateCalendar.getLocale(), "%ta", date1);
							weatherData.forecast1condition = conditionByCode
									.get(forecastDays.get(1).condition.id);
							weatherData.forecast1MaxTemp = kelvinToTemp(forecastDays
									.get(1).maxTemp);
							weatherData.forecast1MinTemp = kelvinToTemp(forecastDays
									.get(1).minTemp);

							if (forecastDays.size() > 2) {
								long date2 = 1000 * Long.valueOf(forecastDays
										.get(2).date);
								weatherData.forecast2Day = String.format(
										MyDateCalendar.getLocale(), "%ta", date2);
								weatherData.forecast2condition = conditionByCode
										.get(forecastDays.get(2).condition.id);
								weatherData.forecast2MaxTemp = kelvinToTemp(forecastDays
										.get(2).maxTemp);
								weatherData.forecast2MinTemp = kelvinToTemp(forecastDays
										.get(2).minTemp);

								if (forecastDays.size() > 3) {
									long date3 = 1000 * Long
											.valueOf(forecastDays.get(3).date);
									weatherData.forecast3Day = String.format(
											MyDateCalendar.getLocale(), "%ta", date3);
									weatherData.forecast3condition = conditionByCode
											.get(forecastDays.get(3).condition.id);
									weatherData.forecast3MaxTemp = kelvinToTemp(forecastDays
											.get(3).maxTemp);
									weatherData.forecast3MinTemp = kelvinToTemp(forecastDays
											.get(3).minTemp);

									if (forecastDays.size() > 4) {
										long date4 = 1000 * Long
												.valueOf(forecastDays.get(4).date);
										weatherData.forecast4Day = String.format(
												MyDateCalendar.getLocale(), "%ta", date4);
										weatherData.forecast4condition = conditionByCode
												.get(forecastDays.get(4).condition.id);
										weatherData.forecast4MaxTemp = kelvinToTemp(forecastDays
												.get(4).maxTemp);
										weatherData.forecast4MinTemp = kelvinToTemp(forecastDays
												.get(4).minTemp);
									}

								}

							}

						}

					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		weatherData.saveWeatherInPrefs(prefs);
		return true;
	}

	/**
	 * Null in gives null out, and text that is not a number throws NumberFormatException. The
	 * result is rounded to whole degrees Celsius before any Fahrenheit conversion, so 300.15 K
	 * gives 27, and 27 * 9 / 5 + 32 = 80.6 rounds to 81.
	 */
	private String kelvinToTemp(String kelvin) {
		if (kelvin == null)
			return null;
		else {
			int k_temp = (int) Math.round(Float.valueOf(kelvin) - 273.15);
			return (String.valueOf(prefs.getBoolean("tempInCelsius", true) ? k_temp
					: Math.round(k_temp * 9.0f / 5 + 32)));
		}
	}

}
