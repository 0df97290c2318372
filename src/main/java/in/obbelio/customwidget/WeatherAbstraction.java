/*
 * Holds one round of weather results as public display strings and copies them into the app's
 * preferences in a single call.
 */
package in.obbelio.customwidget;

import android.content.SharedPreferences;

import in.obbelio.customwidget.preferences.AppPreferences;

	public class WeatherAbstraction {
		
		/**
		 * All of these start as null. sunrise and sunset are never passed on by
		 * saveWeatherInPrefs.
		 */
		public String currentTemp, currentCondition, currentHumidity, windSpeed,
				sunrise, sunset, location_cityname,location_region, location_country;
		
		/**
		 * Slots 0 and 1 start as null, while slots 2 to 4 start as "-". A forecast with fewer than
		 * five days therefore leaves the later slots holding a dash.
		 */
		public String forecast0Day, forecast0condition, forecast0MaxTemp,
				forecast0MinTemp;
		public String forecast1Day, forecast1condition, forecast1MaxTemp,
				forecast1MinTemp;
		public String forecast2Day = "-", forecast2condition = "-", forecast2MaxTemp = "-",
				forecast2MinTemp = "-";
		public String forecast3Day = "-", forecast3condition = "-", forecast3MaxTemp = "-",
				forecast3MinTemp = "-";
		public String forecast4Day = "-", forecast4condition = "-", forecast4MaxTemp = "-",
				forecast4MinTemp = "-";
		
		/**
		 * Passes every field except sunrise and sunset to its matching AppPreferences entry, slot
		 * by slot, with null fields passed on as null. A new AppPreferences wraps the given
		 * preferences on each call.
		 */
		public void saveWeatherInPrefs(SharedPreferences prefs) {
			
			AppPreferences appPreferences = new AppPreferences(prefs);
			appPreferences.currentTemperaturePref.setPreference(currentTemp);
			appPreferences.currentConditionPref.setPreference(currentCondition);
			appPreferences.currentHumidityPref.setPreference(currentHumidity);
			appPreferences.currentWindCondition.setPreference(windSpeed);

			appPreferences.forecastDay0Pref.setPreference(forecast0Day);
			appPreferences.forecast0MinPref.setPreference(forecast0MinTemp);
			appPreferences.forecast0MaxPref.setPreference(forecast0MaxTemp);
			appPreferences.forecast0Condition.setPreference(forecast0condition);

			appPreferences.forecastDay1Pref.setPreference(forecast1Day);
			appPreferences.forecast1MinPref.setPreference(forecast1MinTemp);
			appPreferences.forecast1MaxPref.setPreference(forecast1MaxTemp);
			appPreferences.forecast1Condition.setPreference(forecast1condition);

			appPreferences.forecastDay2Pref.setPreference(forecast2Day);
			appPreferences.forecast2MinPref.setPreference(forecast2MinTemp);
			appPreferences.forecast2MaxPref.setPreference(forecast2MaxTemp);
			appPreferences.forecast2Condition.setPreference(forecast2condition);

			appPreferences.forecastDay3Pref.setPreference(forecast3Day);
			appPreferences.forecast3MinPref.setPreference(forecast3MinTemp);
			appPreferences.forecast3MaxPref.setPreference(forecast3MaxTemp);
			appPreferences.forecast3Condition.setPreference(forecast3condition);


			appPreferences.forecastDay4Pref.setPreference(forecast4Day);
			appPreferences.forecast4MinPref.setPreference(forecast4MinTemp);
			appPreferences.forecast4MaxPref.setPreference(forecast4MaxTemp);
			appPreferences.forecast4Condition.setPreference(forecast4condition);
			
			appPreferences.location_cityname_prefs.setPreference(location_cityname);
			appPreferences.location_region_prefs.setPreference(location_region);
			appPreferences.location_country_prefs.setPreference(location_country);
		}
	}
