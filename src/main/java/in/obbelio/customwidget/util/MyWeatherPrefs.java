/*
 * Copies every MyWeather field to and from the app's default SharedPreferences, one key per field,
 * named key_ plus the field name. load reads each key with a fallback, so a snapshot that was
 * never saved still has usable values. persist writes all keys through one editor and finishes
 * with a single commit. Doubles are stored as floats, so precision beyond float is lost on each
 * round trip.
 */
package in.obbelio.customwidget.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class MyWeatherPrefs {

	private SharedPreferences sharedPreferences;
	/**
	 * Created once in the constructor and reused by every persist call on this instance.
	 */
	private SharedPreferences.Editor editor;
	private MyWeather weather;
	private Context context;

	public MyWeatherPrefs(Context context, MyWeather weather) {
		this.context = context;
		this.weather = weather;
		this.sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		this.editor = sharedPreferences.edit();
	}

	/**
	 * Fallbacks: sun times 0, current temperature 27, humidity 50, wind speed 1, every daily
	 * minimum and maximum 0, and every condition the same string resource. Keys here must match
	 * persist exactly, or a saved value is silently replaced by its fallback.
	 */
	public void load() {
		weather.setSunRiseTime(sharedPreferences.getLong(
				"key_SunRiseTime", 0));
		weather.setSunSetTime(sharedPreferences.getLong(
				"key_SunSetTime", 0));
		// persist writes this key with putFloat, so getFloat matches. Reading a key that holds
		// another type throws ClassCastException. The float widens to double in the setter.
		weather.setCurrentTemp(sharedPreferences.getFloat(
				"key_CurrentTemp", 27));
		weather.setCurrentCondition(sharedPreferences.getString(
				"key_CurrentCondition",
				context.getString(2131558465)));
		weather.setCurrentHumidity(sharedPreferences.getFloat(
				"key_CurrentHumidity", 50));
		weather.setCurrentWindSpeed(sharedPreferences.getFloat(
				"key_CurrentWindSpeed", 1));

		// For day0

		weather.setTodayCondition(sharedPreferences.getString(
				"key_TodayCondition",
				context.getString(2131558465)));

		weather.setTodayMinTemp(sharedPreferences.getFloat(
				"key_TodayMinTemp", 0));

		weather.setTodayMaxTemp(sharedPreferences.getFloat(
				"key_TodayMaxTemp", 0));

		// For day1

		weather.setTomorrowCondition(sharedPreferences.getString(
				"key_TomorrowCondition",
				context.getString(2131558465)));

		weather.setTomorrowMinTemp(sharedPreferences.getFloat(
				"key_TomorrowMinTemp", 0));

		weather.setTomorrowMaxTemp(sharedPreferences.getFloat(
				"key_TomorrowMaxTemp", 0));

		// For day2

		weather.setDay2Condition(sharedPreferences.getString(
				"key_Day2Condition",
				context.getString(2131558465)));

		weather.setDay2MinTemp(sharedPreferences.getFloat(
				"key_Day2MinTemp", 0));

		weather.setDay2MaxTemp(sharedPreferences.getFloat(
				"key_Day2MaxTemp", 0));

		// For day3

		weather.setDay3Condition(sharedPreferences.getString(
				"key_Day3Condition",
				context.getString(2131558465)));

		weather.setDay3MinTemp(sharedPreferences.getFloat(
				"key_Day3MinTemp", 0));

		weather.setDay3MaxTemp(sharedPreferences.getFloat(
				"key_Day3MaxTemp", 0));

		// For day4

		weather.setDay4Condition(sharedPreferences.getString(
				"key_Day4Condition",
				context.getString(2131558465)));

		weather.setDay4MinTemp(sharedPreferences.getFloat(
				"key_Day4MinTemp", 0));

		weather.setDay4MaxTemp(sharedPreferences.getFloat(
				"key_Day4MaxTemp", 0));

	}

	/**
	 * putString with a null condition removes that key, so the next load returns the fallback
	 * string for it.
	 */
	public void persist() {
		editor.putLong("key_SunRiseTime", weather.getSunRiseTime());

		editor.putLong("key_SunSetTime", weather.getSunSetTime());

		// Narrowing cast: a double such as 21.123456789 is stored as roughly 21.123457.
		editor.putFloat("key_CurrentTemp",
				(float) weather.getCurrentTemp());

		editor.putString("key_CurrentCondition",
				weather.getCurrentCondition());

		editor.putFloat("key_CurrentHumidity",
				(float) weather.getCurrentHumidity());

		editor.putFloat("key_CurrentWindSpeed",
				(float) weather.getCurrentWindSpeed());

		editor.putString("key_TodayCondition",
				weather.getTodayCondition());

		editor.putFloat("key_TodayMinTemp",
				(float) weather.getTodayMinTemp());

		editor.putFloat("key_TodayMaxTemp",
				(float) weather.getTodayMaxTemp());

		editor.putString("key_TomorrowCondition",
				weather.getTomorrowCondition());

		editor.putFloat("key_TomorrowMinTemp",
				(float) weather.getTomorrowMinTemp());

		editor.putFloat("key_TomorrowMaxTemp",
				(float) weather.getTomorrowMaxTemp());

		// Day 2

		editor.putString("key_Day2Condition",
				weather.getDay2Condition());

		editor.putFloat("key_Day2MinTemp",
				(float) weather.getDay2MinTemp());

		editor.putFloat("key_Day2MaxTemp",
				(float) weather.getDay2MaxTemp());

		// Day 3

		editor.putString("key_Day3Condition",
				weather.getDay3Condition());

		editor.putFloat("key_Day3MinTemp",
				(float) weather.getDay3MinTemp());

		editor.putFloat("key_Day3MaxTemp",
				(float) weather.getDay3MaxTemp());

		// Day 4
		editor.putString("key_Day4Condition",
				weather.getDay4Condition());

		editor.putFloat("key_Day4MinTemp",
				(float) weather.getDay4MinTemp());

		editor.putFloat("key_Day4MaxTemp",
				(float) weather.getDay4MaxTemp());

		// commit writes to disk synchronously before returning; its boolean result is not used.
		editor.commit();
	}

}
