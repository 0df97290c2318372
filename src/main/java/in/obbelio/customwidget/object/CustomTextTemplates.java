/*
 * Builds fixed lists of CustomText entries, one list for each kind of calendar or weather value.
 * In every entry the second argument holds the display text and the last four arguments are empty
 * strings. Ids count up from 0 in list order. Methods that take a Context read their labels from
 * string resources, and the others build labels with String.valueOf. Each call returns a new list.
 */
package in.obbelio.customwidget.object;

import android.content.Context;

import in.obbelio.customwidget.R;

import java.util.ArrayList;

public class CustomTextTemplates {
	
	/**
	 * Id 0 is AM and id 1 is PM, matching the 0 and 1 values of Calendar.AM_PM.
	 */
	public static ArrayList<CustomText> getAmpm(Context context){
		ArrayList<CustomText> customtexts = new ArrayList<CustomText>();
		customtexts.add(new CustomText(0, context.getResources().getString(
				R.string.custom_ampm_AM), "", "", "", ""));
		customtexts.add(new CustomText(1, context.getResources().getString(
				R.string.custom_ampm_PM), "", "", "", ""));
		return customtexts;
		
	}
	
	public static ArrayList<CustomText> getDayOfTheMonth(){
		ArrayList<CustomText> customtexts = new ArrayList<CustomText>();
		for(int i=1; i<=31; i++){
			// Ids start at 0 while labels start at 1, so each id is the day minus one, e.g. the
			// 31st gets id 30.
			customtexts.add(new CustomText(i-1, String.valueOf(i), "", "", "", ""));
		}
		return customtexts;
	}
	
	public static ArrayList<CustomText> getDayOfTheWeek(Context context){
		ArrayList<CustomText> customtexts = new ArrayList<CustomText>();
		
		// Ids run from 0 for Sunday to 6 for Saturday, one less than the matching
		// Calendar.DAY_OF_WEEK value, which counts Sunday as 1.
		customtexts.add(new CustomText(0, context.getResources().getString(
				R.string.custom_DayOfTheWeek_Sun), "", "", "", ""));
		customtexts.add(new CustomText(1, context.getResources().getString(
				R.string.custom_DayOfTheWeek_Mon), "", "", "", ""));
		customtexts.add(new CustomText(2, context.getResources().getString(
				R.string.custom_DayOfTheWeek_Tue), "", "", "", ""));
		customtexts.add(new CustomText(3, context.getResources().getString(
				R.string.custom_DayOfTheWeek_Wed), "", "", "", ""));
		customtexts.add(new CustomText(4, context.getResources().getString(
				R.string.custom_DayOfTheWeek_Thu), "", "", "", ""));
		customtexts.add(new CustomText(5, context.getResources().getString(
				R.string.custom_DayOfTheWeek_Fri), "", "", "", ""));
		customtexts.add(new CustomText(6, context.getResources().getString(
				R.string.custom_DayOfTheWeek_Sat), "", "", "", ""));
		
		return customtexts;
	}
	
	public static ArrayList<CustomText> getHour(){
		ArrayList<CustomText> customtexts = new ArrayList<CustomText>();
		// Twenty-four entries whose id and label are the same number, 0 through 23.
		for(int i=0; i<=23; i++){
			customtexts.add(new CustomText(i, String.valueOf(i), "", "", "", ""));
		}
		return customtexts;
	}
	
	public static ArrayList<CustomText> getMinute(){
		ArrayList<CustomText> customtexts = new ArrayList<CustomText>();
		// Sixty entries whose id equals the minute, 0 through 59.
		for(int i=0; i<=59; i++){
			customtexts.add(new CustomText(i, String.valueOf(i), "", "", "", ""));
		}
		return customtexts;
	}
	
	public static ArrayList<CustomText> getMonth(Context context){
		ArrayList<CustomText> customtexts = new ArrayList<CustomText>();
		
		// Ids from 0 for January to 11 for December match the zero-based Calendar.MONTH values.
		customtexts.add(new CustomText(0, context.getResources().getString(
				R.string.custom_month_0_Jan), "", "", "", ""));
		customtexts.add(new CustomText(1, context.getResources().getString(
				R.string.custom_month_1_Feb), "", "", "", ""));
		customtexts.add(new CustomText(2, context.getResources().getString(
				R.string.custom_month_2_Mar), "", "", "", ""));
		customtexts.add(new CustomText(3, context.getResources().getString(
				R.string.custom_month_3_Apr), "", "", "", ""));
		customtexts.add(new CustomText(4, context.getResources().getString(
				R.string.custom_month_4_May), "", "", "", ""));
		customtexts.add(new CustomText(5, context.getResources().getString(
				R.string.custom_month_5_Jun), "", "", "", ""));
		customtexts.add(new CustomText(6, context.getResources().getString(
				R.string.custom_month_6_Jul), "", "", "", ""));
		customtexts.add(new CustomText(7, context.getResources().getString(
				R.string.custom_month_7_Aug), "", "", "", ""));
		customtexts.add(new CustomText(8, context.getResources().getString(
				R.string.custom_month_8_Sep), "", "", "", ""));
		customtexts.add(new CustomText(9, context.getResources().getString(
				R.string.custom_month_9_Oct), "", "", "", ""));
		customtexts.add(new CustomText(10, context.getResources().getString(
				R.string.custom_month_10_Nov), "", "", "", ""));
		customtexts.add(new CustomText(11, context.getResources().getString(
				R.string.custom_month_11_Dec), "", "", "", ""));
		
		return customtexts;
	}
	
	public static ArrayList<CustomText> getYear(){
		ArrayList<CustomText> customtexts = new ArrayList<CustomText>();
		int i = 0;
		// Nine years, 2012 through 2020 inclusive; the counter gives id = year - 2012, e.g. 2015
		// gets 3, the same offset CustomTextForYear subtracts.
		for (int year = 2012; year <= 2020; year++){
			customtexts.add(new CustomText(i, String.valueOf(year), "", "", "", ""));
			i++;
		}
		
		
		return customtexts;
		
	}
	
	public static ArrayList<CustomText> getWeatherConditions(){
		ArrayList<CustomText> customtexts = new ArrayList<CustomText>();
		ArrayList<String> weatherConditionStrings = CustomTextTemplates.getWeatherConditionsList();
		// Ids are list positions, so the order of getWeatherConditionsList fixes which id each
		// condition gets.
		for(int i=0; i<weatherConditionStrings.size(); i++){
			customtexts.add(new CustomText(i, weatherConditionStrings.get(i), "", "", "", ""));
		}
		return customtexts;
	}
	
	/**
	 * Returns 41 condition names in a fixed order, as a new list on every call. Inserting or
	 * removing a name shifts the id of every later entry built by getWeatherConditions.
	 */
	public static ArrayList<String> getWeatherConditionsList(){
		ArrayList<String> weatherConditions = new ArrayList<String>();
		weatherConditions.add("tornado");
		weatherConditions.add("tropical storm");
		weatherConditions.add("hurricane");
		weatherConditions.add("severe thunderstorms");
		weatherConditions.add("thunderstorms");
		weatherConditions.add("mixed rain and snow");
		weatherConditions.add("mixed rain and sleet");
		weatherConditions.add("mixed snow and sleet");
		weatherConditions.add("freezing drizzle");
		weatherConditions.add("drizzle");
		weatherConditions.add("freezing rain");
		weatherConditions.add("showers");
		weatherConditions.add("snow flurries");
		weatherConditions.add("light snow showers");
		weatherConditions.add("blowing snow");
		weatherConditions.add("snow");
		weatherConditions.add("hail");
		weatherConditions.add("sleet");
		weatherConditions.add("dust");
		weatherConditions.add("foggy");
		weatherConditions.add("haze");
		weatherConditions.add("smoky");
		weatherConditions.add("blustery");
		weatherConditions.add("windy");
		weatherConditions.add("cold");
		weatherConditions.add("cloudy");
		weatherConditions.add("mostly cloudy");
		weatherConditions.add("partly cloudy");
		weatherConditions.add("clear");
		weatherConditions.add("sunny");
		weatherConditions.add("fair");
		weatherConditions.add("mixed rain and hail");
		weatherConditions.add("hot");
		weatherConditions.add("isolated thunderstorms");
		weatherConditions.add("scattered thunderstorms");
		weatherConditions.add("scattered showers");
		weatherConditions.add("scattered snow showers");
		weatherConditions.add("heavy snow");
		weatherConditions.add("thundershowers");	
		weatherConditions.add("snow showers");
		weatherConditions.add("isolated thundershowers");
		
		return weatherConditions;

	}

	

}
