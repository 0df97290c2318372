/*
 * Central table of SharedPreferences key names and their default values for a widget app. It
 * covers current weather, five forecast slots, location, skin, update flags and an edit-mode flag.
 * The constructor binds a StringPreference wrapper to the given store for each weather and
 * location key, so callers read and write through those public fields. The static helpers instead
 * take a Context and use the default shared preferences. One parses the weather update interval;
 * the other pair reads and flips the edit-mode flag, whose inverse is reported as the hotspot
 * state.
 */
package in.obbelio.customwidget.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {
	
	/**
	 * The same SharedPreferences object is handed to every StringPreference the constructor
	 * builds, so this field and all the wrappers see one store.
	 */
	SharedPreferences prefs;
    
    /* app preferences */

    public static final boolean DEFAULT_IS_EDIT_MODE = true;
    public static final String DEFAULT_SKIN_NAME = "newUCCW";


    /**
     * Defaults for the boolean flag keys declared further down, paired by name, such as
     * OPEN_ALARM_APP with "openAlarmAppIfNoEditmode"; each of these reads false until set.
     */
    public static final boolean DEFAULT_OPEN_ALARM_APP = false; 
    public static final boolean DEFAULT_IS_STOP_WIDGET_UPDATE = false;
    public static final boolean DEFAULT_IS_STOP_WIDGET_UPDATE_SECONDARY = false;
    public static final boolean DEFAULT_IS_FORCE_WIDGET_UPDATE = false;
    public static final boolean DEFAULT_IS_FORCE_ENGLISH = false;
    public static final boolean DEFAULT_WEEK_STARTS_ON_SUNDAY = false;
    public static final boolean DEFAULT_LOCK_WIDGET_UPDATE = false;
    
    
    public static final boolean DEFAULT_IS_EDITOR_TRANSPARENT = false;

    /**
     * SHOW_DEGREE and USE_AUTO_LOC read true until set.
     */
    public static final boolean DEFAULT_SHOW_DEGREE = true;
    public static final boolean DEFAULT_USE_AUTO_LOC = true;

    /**
     * Kept as text because getWeatherUpdateInterval reads this key with getString and then parses
     * it; this default parses to 30.
     */
    public static final String DEFAULT_WEATHER_UPDATE_INTERVAL = "30";

    /**
     * Default for the LOCATION key, whose stored name is "cityName"; the three below are the
     * defaults for the city, region and country keys bound in the constructor.
     */
    public static final String DEFAULT_LOCATION = "New york, USA";
    public static final String DEFAULT_LOCATION_CITYNAME = "---";
    public static final String DEFAULT_LOCATION_REGION = "-";
    public static final String DEFAULT_LOCATION_COUNTRY = "-";
    
    public static final String DEFAULT_WEATHER_PROVIDER = "owm";
    public static final String DEFAULT_WOEID = "";
    public static final String DEFAULT_LOCATION_SUMMARY = "";
    public static final boolean DEFAULT_TEMP_IN_CELSIUS = true;

    
    /*
     * Dummy weather value preference defaults
     */
    public static final String DEFAULT_FORECAST_0_MAX = "F0MAX";
    /**
     * Each placeholder is the default of the weather key with the matching name below. For
     * example, forecast0MinPref.getPreference() returns "F0MIN" until a real value is written
     * under "forecast0Min".
     */
    public static final String DEFAULT_FORECAST_0_MIN = "F0MIN";
    public static final String DEFAULT_FORECAST_0_CONDITION = "F0CON";
    public static final String DEFAULT_CURRENT_TEMPERATURE = "CT";
    public static final String DEFAULT_CURRENT_CONDITION = "CC";
    public static final String DEFAULT_CURRENT_HUMIDITY = "CH";
    public static final String DEFAULT_CURRENT_WIND_CONDITION = "CWC";

    public static final String DEFAULT_FORECAST_1_MAX = "F1MAX";
    public static final String DEFAULT_FORECAST_1_MIN = "F1MIN";
    public static final String DEFAULT_FORECAST_1_CONDITION = "F1CON";

    public static final String DEFAULT_FORECAST_2_MAX = "F2MAX";
    public static final String DEFAULT_FORECAST_2_MIN = "F2MIN";
    public static final String DEFAULT_FORECAST_2_CONDITION = "F2CON";

    public static final String DEFAULT_FORECAST_3_MAX = "F3MAX";
    public static final String DEFAULT_FORECAST_3_MIN = "F3MIN";
    public static final String DEFAULT_FORECAST_3_CONDITION = "F3CON";

    public static final String DEFAULT_FORECAST_4_MAX = "F4MAX";
    public static final String DEFAULT_FORECAST_4_MIN = "F4MIN";
    public static final String DEFAULT_FORECAST_4_CONDITION = "F4CON";

    public static final String DEFAULT_FORECAST_DAY_0 = "FD0";
    public static final String DEFAULT_FORECAST_DAY_1 = "FD1";
    public static final String DEFAULT_FORECAST_DAY_2 = "FD2";
    public static final String DEFAULT_FORECAST_DAY_3 = "FD3";
    public static final String DEFAULT_FORECAST_DAY_4 = "FD4";

    /*
     * Weather preference keys
     */
    public static final String FORECAST_0_MAX = "forecast0Max";
    /**
     * Forecast slots 0 to 4 each have max, min and condition keys plus a day key; slot 0 is listed
     * together with the current readings.
     */
    public static final String FORECAST_0_MIN = "forecast0Min";
    public static final String FORECAST_0_CONDITION = "forecast0Condition";
    public static final String CURRENT_TEMPERATURE = "currentTemperature";
    public static final String CURRENT_CONDITION = "currentCondition";
    public static final String CURRENT_HUMIDITY = "currentHumidity";
    public static final String CURRENT_WIND_CONDITION = "currentWindCondition";

    public static final String FORECAST_1_MAX = "forecast1Max";
    public static final String FORECAST_1_MIN = "forecast1Min";
    public static final String FORECAST_1_CONDITION = "forecast1Condition";

    public static final String FORECAST_2_MAX = "forecast2Max";
    public static final String FORECAST_2_MIN = "forecast2Min";
    public static final String FORECAST_2_CONDITION = "forecast2Condition";

    public static final String FORECAST_3_MAX = "forecast3Max";
    public static final String FORECAST_3_MIN = "forecast3Min";
    public static final String FORECAST_3_CONDITION = "forecast3Condition";

    public static final String FORECAST_4_MAX = "forecast4Max";
    public static final String FORECAST_4_MIN = "forecast4Min";
    public static final String FORECAST_4_CONDITION = "forecast4Condition";

    public static final String FORECAST_DAY_0 = "forecastDay0";
    public static final String FORECAST_DAY_1 = "forecastDay1";
    public static final String FORECAST_DAY_2 = "forecastDay2";
    public static final String FORECAST_DAY_3 = "forecastDay3";
    public static final String FORECAST_DAY_4 = "forecastDay4";

    /**
     * These strings are the names actually written to the preferences file, so changing one leaves
     * data saved under the old name unreachable through the constant.
     */
    public static final String SKIN_NAME = "skinName";
    public static final String WEATHER_PROVIDER = "weatherProvider";
    public static final String WOEID = "woeid";
    public static final String LONGITUDE = "longitude";
    public static final String LATITUDE = "latitude";
    public static final String TEMP_IN_CELSIUS = "tempInCelsius";
    public static final String WEATHER_UPDATE_INTERVAL = "weatherUpdateInterval";
    /**
     * The edit-mode flag is stored under a name that differs from its constant; isHotspotsOn and
     * toggleHotspots both read and write this one key.
     */
    public static final String IS_EDIT_MODE_KEY = "isHotspotCorrectionMode";

    public static final String IS_EDITOR_TRANSPARENT = "isEditorTransparent";
    
    public static final String OPEN_ALARM_APP = "openAlarmAppIfNoEditmode";

    public static final String IS_FORCE_ENGLISH = "forceEnglishInCalendar";
    public static final String IS_FORCE_WIDGET_UPDATE = "forceWidgetUpdateInBackground";
    public static final String IS_STOP_WIDGET_UPDATE = "isStopWidgetUpdate";
    
    public static final String WEEK_STARTS_ON_SUNDAY = "weekStartsOnSunday";
    public static final String LOCK_WIDGET_UPDATE = "lockWidgetUpdate";
    
    /**
     * LOCATION is stored as "cityName", separate from the "location_cityname" key that
     * location_cityname_prefs wraps.
     */
    public static final String LOCATION = "cityName";
    public static final String LOCATION_SUMMARY = "locationSummary";
    public static final String LOCATION_CITYNAME = "location_cityname";
    public static final String LOCATION_REGION = "location_region";
    public static final String LOCATION_COUNTRY = "location_country";
    
    /**
     * No default constant is declared for the widget size, grid size or short location keys.
     */
    public static final String WIDGET_SIZE_X = "widget_size_x";
    public static final String WIDGET_SIZE_Y = "widget_size_y";
    public static final String GRID_SIZE_X = "grid_size_x";
    public static final String SHORT_LOCATION = "short_location";
    public static final String GRID_SIZE_Y = "grid_size_y";

    public static final String USE_AUTO_LOC = "useAutoLoc";
    public static final String SHOW_DEGREE = "showDegree";


    /**
     * One wrapper per key, assigned in the constructor; getPreference on each reads the store on
     * every call rather than caching a value.
     */
    public StringPreference currentTemperaturePref;
    public StringPreference currentConditionPref;
    public StringPreference currentHumidityPref;
    public StringPreference currentWindCondition;

    public StringPreference forecastDay0Pref;
    public StringPreference forecast0MinPref;
    public StringPreference forecast0MaxPref;
    public StringPreference forecast0Condition;

    public StringPreference forecastDay1Pref;
    public StringPreference forecast1MinPref;
    public StringPreference forecast1MaxPref;
    public StringPreference forecast1Condition;

    public StringPreference forecastDay2Pref;
    public StringPreference forecast2MinPref;
    public StringPreference forecast2MaxPref;
    public StringPreference forecast2Condition;

    public StringPreference forecastDay3Pref;
    public StringPreference forecast3MinPref;
    public StringPreference forecast3MaxPref;
    public StringPreference forecast3Condition;

    public StringPreference forecastDay4Pref;
    public StringPreference forecast4MinPref;
    public StringPreference forecast4MaxPref;
    public StringPreference forecast4Condition;

    public StringPreference cityNamePref;
    public StringPreference location_cityname_prefs;
    public StringPreference location_region_prefs;
    public StringPreference location_country_prefs;
    
    
    /**
     * prefs must be non-null, since each StringPreference calls edit() on it during construction.
     * Each wrapper holds its own Editor, so writes through different fields commit independently
     * of one another.
     */
    public AppPreferences(SharedPreferences prefs) {
    	
    	this.prefs = prefs;

        currentTemperaturePref = new StringPreference(prefs,CURRENT_TEMPERATURE,DEFAULT_CURRENT_TEMPERATURE);
        currentConditionPref = new StringPreference(prefs,CURRENT_CONDITION,DEFAULT_CURRENT_CONDITION);
        currentHumidityPref = new StringPreference(prefs,CURRENT_HUMIDITY,DEFAULT_CURRENT_HUMIDITY);
        currentWindCondition = new StringPreference(prefs,CURRENT_WIND_CONDITION,DEFAULT_CURRENT_WIND_CONDITION);

        forecastDay0Pref = new StringPreference(prefs,FORECAST_DAY_0,DEFAULT_FORECAST_DAY_0);
        forecast0MinPref = new StringPreference(prefs,FORECAST_0_MIN,DEFAULT_FORECAST_0_MIN);
        forecast0MaxPref = new StringPreference(prefs,FORECAST_0_MAX,DEFAULT_FORECAST_0_MAX);
        forecast0Condition = new StringPreference(prefs,FORECAST_0_CONDITION,DEFAULT_FORECAST_0_CONDITION);

        forecastDay1Pref = new StringPreference(prefs,FORECAST_DAY_1,DEFAULT_FORECAST_DAY_1);
        forecast1MinPref = new StringPreference(prefs,FORECAST_1_MIN,DEFAULT_FORECAST_1_MIN);
        forecast1MaxPref = new StringPreference(prefs,FORECAST_1_MAX,DEFAULT_FORECAST_1_MAX);
        forecast1Condition = new StringPreference(prefs,FORECAST_1_CONDITION,DEFAULT_FORECAST_1_CONDITION);

        forecastDay2Pref = new StringPreference(prefs,FORECAST_DAY_2,DEFAULT_FORECAST_DAY_2);
        forecast2MinPref = new StringPreference(prefs,FORECAST_2_MIN,DEFAULT_FORECAST_2_MIN);
        forecast2MaxPref = new StringPreference(prefs,FORECAST_2_MAX,DEFAULT_FORECAST_2_MAX);
        forecast2Condition = new StringPreference(prefs,FORECAST_2_CONDITION,DEFAULT_FORECAST_2_CONDITION);

        forecastDay3Pref = new StringPreference(prefs,FORECAST_DAY_3,DEFAULT_FORECAST_DAY_3);
        forecast3MinPref = new StringPreference(prefs,FORECAST_3_MIN,DEFAULT_FORECAST_3_MIN);
        forecast3MaxPref = new StringPreference(prefs,FORECAST_3_MAX,DEFAULT_FORECAST_3_MAX);
        forecast3Condition = new StringPreference(prefs,FORECAST_3_CONDITION,DEFAULT_FORECAST_3_CONDITION);

        forecastDay4Pref = new StringPreference(prefs,FORECAST_DAY_4,DEFAULT_FORECAST_DAY_4);
        forecast4MinPref = new StringPreference(prefs,FORECAST_4_MIN,DEFAULT_FORECAST_4_MIN);
        forecast4MaxPref = new StringPreference(prefs,FORECAST_4_MAX,DEFAULT_FORECAST_4_MAX);
        forecast4Condition = new StringPreference(prefs,FORECAST_4_CONDITION,DEFAULT_FORECAST_4_CONDITION);

    	location_cityname_prefs = new StringPreference(prefs,LOCATION_CITYNAME,DEFAULT_LOCATION_CITYNAME);
    	location_region_prefs = new StringPreference(prefs,LOCATION_REGION,DEFAULT_LOCATION_REGION);
    	location_country_prefs = new StringPreference(prefs,LOCATION_COUNTRY,DEFAULT_LOCATION_COUNTRY);

    }

    /*-------------------------------------------- Static methods ------------------------------------------------------------*/
    
    public static int getWeatherUpdateInterval(SharedPreferences prefs) {
        // -1 is returned when the stored text is not an integer, such as "abc", or when the key
        // holds a non-String value and getString throws ClassCastException. With nothing stored,
        // the default "30" yields 30.
        int retval = -1;

        try {
            retval = Integer.valueOf(prefs.getString(WEATHER_UPDATE_INTERVAL,
                    DEFAULT_WEATHER_UPDATE_INTERVAL));
        } catch (NumberFormatException e) {
        } catch (ClassCastException e) {
        }

        return retval;
    }


    /**
     * Reads the edit-mode flag from the default shared preferences and returns its inverse. With
     * nothing stored, the default true gives false, so hotspots start off.
     */
    public static boolean isHotspotsOn(Context context) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        return !prefs.getBoolean(IS_EDIT_MODE_KEY, DEFAULT_IS_EDIT_MODE);
    }
    
    // hotspots are on when edit mode is off; this flips the stored edit mode flag
    public static void toggleHotspots(Context context) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        boolean isHotspotsChecked;

        
        // A missing key reads as true, so the first toggle stores false, and isHotspotsOn then
        // returns true.
        isHotspotsChecked = prefs.getBoolean(IS_EDIT_MODE_KEY, DEFAULT_IS_EDIT_MODE);
        
        String message = "AppPreferences.toggleHotspots()" + isHotspotsChecked;
        editor.putBoolean(IS_EDIT_MODE_KEY, !isHotspotsChecked);
        // commit writes to storage synchronously before returning; its boolean success result is
        // not checked here.
        editor.commit();
   }    


}
