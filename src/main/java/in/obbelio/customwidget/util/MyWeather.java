/*
 * Keeps one shared weather snapshot: current readings, sunrise and sunset, and a condition with
 * minimum and maximum for today and four more days. getInstance builds it once and fills it from
 * saved preferences through MyWeatherPrefs; the setters change it in memory, and persist writes it
 * back. get turns numeric placeholder ids 24 to 47 into display text, converting to imperial units
 * when PrefsUtils says so. isNight compares the current time with the stored sunrise and sunset.
 */
package in.obbelio.customwidget.util;

import android.content.Context;

import in.sytatra.generalutils.TimeOfDay;
import in.obbelio.customwidget.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyWeather {
	/**
	 * Epoch seconds; isNight multiplies them by 1000 for Calendar.
	 */
	private long sunRiseTime, sunSetTime; // in seconds
	/**
	 * Temperatures are kept in Celsius, since formatTemperature applies the Celsius-to-Fahrenheit
	 * formula for imperial display.
	 */
	private double currentTemp;
	private String currentCondition;
	/**
	 * Wind speed is kept in a kilometre-based unit; get multiplies it by 0.62137 to show miles.
	 */
	private double currentHumidity, currentWindSpeed;

	private String todayCondition;
	private double todayMinTemp, todayMaxTemp;

	private String tomorrowCondition;
	private double tomorrowMinTemp, tomorrowMaxTemp;

	private String day2Condition;
	private double day2MinTemp, day2MaxTemp;

	private String day3Condition;
	private double day3MinTemp, day3MaxTemp;

	private String day4Condition;
	private double day4MinTemp, day4MaxTemp;

	/**
	 * Created on the first getInstance call and kept for the life of the process; the context
	 * given on that call is the one retained.
	 */
	private static MyWeather instance;
	private Context context;
	private PrefsUtils prefsUtils;

	/**
	 * Later calls ignore their context argument and return the first instance. Loading from
	 * preferences happens only on that first call, so fields reflect disk only until setters
	 * change them.
	 */
	public static MyWeather getInstance(Context context) {
		if (instance == null) {
			instance = new MyWeather(context);
			new MyWeatherPrefs(context, instance).load();
		}
		return instance;
	}

	private MyWeather(Context context) {
		this.context = context;
		this.prefsUtils = new PrefsUtils(context);
	}

	public long getSunRiseTime() {
		return sunRiseTime;
	}

	public void setSunRiseTime(long sunRiseTime) {
		this.sunRiseTime = sunRiseTime;
	}

	public long getSunSetTime() {
		return sunSetTime;
	}

	public void setSunSetTime(long sunSetTime) {
		this.sunSetTime = sunSetTime;
	}

	public double getCurrentTemp() {
		return currentTemp;
	}

	public void setCurrentTemp(double currentTemp) {
		this.currentTemp = currentTemp;
	}

	public String getCurrentCondition() {
		return currentCondition;
	}

	public void setCurrentCondition(String currentCondition) {
		this.currentCondition = currentCondition;
	}

	public double getCurrentHumidity() {
		return currentHumidity;
	}

	public void setCurrentHumidity(double currentHumidity) {
		this.currentHumidity = currentHumidity;
	}

	public double getCurrentWindSpeed() {
		return currentWindSpeed;
	}

	public void setCurrentWindSpeed(double currentWindSpeed) {
		this.currentWindSpeed = currentWindSpeed;
	}

	public String getTodayCondition() {
		return todayCondition;
	}

	public void setTodayCondition(String todayCondition) {
		this.todayCondition = todayCondition;
	}

	public double getTodayMinTemp() {
		return todayMinTemp;
	}

	public void setTodayMinTemp(double todayMinTemp) {
		this.todayMinTemp = todayMinTemp;
	}

	public double getTodayMaxTemp() {
		return todayMaxTemp;
	}

	public void setTodayMaxTemp(double todayMaxTemp) {
		this.todayMaxTemp = todayMaxTemp;
	}

	public String getTomorrowCondition() {
		return tomorrowCondition;
	}

	public void setTomorrowCondition(String tomorrowCondition) {
		this.tomorrowCondition = tomorrowCondition;
	}

	public double getTomorrowMinTemp() {
		return tomorrowMinTemp;
	}

	public void setTomorrowMinTemp(double tomorrowMinTemp) {
		this.tomorrowMinTemp = tomorrowMinTemp;
	}

	public double getTomorrowMaxTemp() {
		return tomorrowMaxTemp;
	}

	public void setTomorrowMaxTemp(double tomorrowMaxTemp) {
		this.tomorrowMaxTemp = tomorrowMaxTemp;
	}

	public String getDay2Condition() {
		return day2Condition;
	}

	public void setDay2Condition(String day2Condition) {
		this.day2Condition = day2Condition;
	}

	public double getDay2MinTemp() {
		return day2MinTemp;
	}

	public void setDay2MinTemp(double day2MinTemp) {
		this.day2MinTemp = day2MinTemp;
	}

	public double getDay2MaxTemp() {
		return day2MaxTemp;
	}

	public void setDay2MaxTemp(double day2MaxTemp) {
		this.day2MaxTemp = day2MaxTemp;
	}

	public String getDay3Condition() {
		return day3Condition;
	}

	public void setDay3Condition(String day3Condition) {
		this.day3Condition = day3Condition;
	}

	public double getDay3MinTemp() {
		return day3MinTemp;
	}

	public void setDay3MinTemp(double day3MinTemp) {
		this.day3MinTemp = day3MinTemp;
	}

	public double getDay3MaxTemp() {
		return day3MaxTemp;
	}

	public void setDay3MaxTemp(double day3MaxTemp) {
		this.day3MaxTemp = day3MaxTemp;
	}

	public String getDay4Condition() {
		return day4Condition;
	}

	public void setDay4Condition(String day4Condition) {
		this.day4Condition = day4Condition;
	}

	public double getDay4MinTemp() {
		return day4MinTemp;
	}

	public void setDay4MinTemp(double day4MinTemp) {
		this.day4MinTemp = day4MinTemp;
	}

	public double getDay4MaxTemp() {
		return day4MaxTemp;
	}

	public void setDay4MaxTemp(double day4MaxTemp) {
		this.day4MaxTemp = day4MaxTemp;
	}

	/**
	 * Ids 28 to 47 form blocks of four per day, starting at 28 + 4 * day: weekday name, minimum,
	 * maximum, condition. For example, 37 = 28 + 4 * 2 + 1 gives the day-2 minimum. Condition
	 * cases return the stored string as is.
	 */
	public String get(int placeholderId) {
		String tex = "";
		switch (placeholderId) {
		case 24:
			tex = formatTemperature(currentTemp);
			break;
		case 25:
			tex = currentCondition;
			break;
		case 26:
			// Rounded to the nearest whole number, so 67.5 becomes "68".
			tex = Long.toString(Math.round(currentHumidity));
			break;
		case 27:
			double speed = currentWindSpeed;
			if (prefsUtils.isImperial()) {
				// With a stored 10 this gives about 6.2137, which the two-decimal format prints as
				// "6.21", using the default locale's decimal separator.
				speed = speed * 0.62137f;
			}
			tex = String.format("%.2f", speed);
			break;

		case 28:
			tex = formatDayName(0);
			break;
		case 29:
			tex = formatTemperature(todayMinTemp);
			break;
		case 30:
			tex = formatTemperature(todayMaxTemp);
			break;
		case 31:
			tex = todayCondition;
			break;

		case 32:
			tex = formatDayName(1);
			break;
		case 33:
			tex = formatTemperature(tomorrowMinTemp);
			break;
		case 34:
			tex = formatTemperature(tomorrowMaxTemp);
			break;
		case 35:
			tex = tomorrowCondition;
			break;

		case 36:
			tex = formatDayName(2);
			break;
		case 37:
			tex = formatTemperature(day2MinTemp);
			break;
		case 38:
			tex = formatTemperature(day2MaxTemp);
			break;
		case 39:
			tex = day2Condition;
			break;

		case 40:
			tex = formatDayName(3);
			break;
		case 41:
			tex = formatTemperature(day3MinTemp);
			break;
		case 42:
			tex = formatTemperature(day3MaxTemp);
			break;
		case 43:
			tex = day3Condition;
			break;

		case 44:
			tex = formatDayName(4);
			break;
		case 45:
			tex = formatTemperature(day4MinTemp);
			break;
		case 46:
			tex = formatTemperature(day4MaxTemp);
			break;
		case 47:
			tex = day4Condition;
			break;

		default:
			// Any id outside 24 to 47 ends here and reads a fixed string resource through
			// MyApplication.mContext rather than this instance's context.
			tex = MyApplication.mContext.getString(2131558839);
			break;
		}
		return tex;
	}

	/**
	 * In imperial mode 25 becomes 1.8 * 25 + 32 = 77, shown as "77"; otherwise 21.6 is rounded to
	 * "22". Math.round rounds halves upward, so -2.5 gives "-2".
	 */
	private String formatTemperature(double temperatureValue) {

		if (prefsUtils.isImperial()) {
			temperatureValue = 1.8f * temperatureValue + 32;
		}

		return Long.toString(Math.round(temperatureValue));
	}

	/**
	 * Adds the offset in days to the current date from CalendarUtils and prints the short weekday
	 * name in the CalendarUtils locale. Offset 0 is today and 1 is tomorrow; Calendar.add carries
	 * past the end of the week into the next one.
	 */
	private String formatDayName(int day) {
		SimpleDateFormat sdf = new SimpleDateFormat("EE",
				CalendarUtils.getLocale(context));
		Calendar date = CalendarUtils.getInstance(context);
		date.add(Calendar.DAY_OF_WEEK, day);
		return sdf.format(new Date(date.getTimeInMillis()));
	}

	/**
	 * Writes every field through a new MyWeatherPrefs, whose persist commits synchronously.
	 */
	public void persist() {
		new MyWeatherPrefs(context, this).persist();

	}

	/**
	 * Places calendars at the stored sunrise and sunset instants and lets TimeOfDay judge the
	 * current time. Values that were never saved load as 0, which puts both calendars at the
	 * epoch.
	 */
	public boolean isNight() {
		Calendar sunRiseCalendar = CalendarUtils.getInstance(context);
		long time = sunRiseTime * 1000;
		sunRiseCalendar.setTimeInMillis(time);

		Calendar sunSetCalendar = CalendarUtils.getInstance(context);
		time = sunSetTime * 1000;
		sunSetCalendar.setTimeInMillis(time);

		TimeOfDay timeOfDay = new TimeOfDay(sunRiseCalendar, sunSetCalendar);
		// The current time comes from the platform default Calendar, not from CalendarUtils.
		return timeOfDay.isNight(Calendar.getInstance());
	}

}
