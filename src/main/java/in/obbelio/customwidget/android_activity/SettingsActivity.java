/*
 * Shows the app's preference screen and keeps each preference's summary text in step with its
 * stored value. onCreate fills every summary once from the SharedPreferences behind the screen.
 * After that, onSharedPreferenceChanged redraws only the summary for the key that changed, and for
 * some keys also forces a weather update or enables or disables the 5x2 widget component. The
 * change listener is attached in onResume and removed in onPause, so changes made while the screen
 * is not in the foreground show only after onCreate runs again.
 */
package in.obbelio.customwidget.android_activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.MenuItem;

import in.obbelio.customwidget.CustomWidget5x2;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.WidgetEditorActivityNewInterface;
import in.obbelio.customwidget.customview.TimePickerPreference;
import in.obbelio.customwidget.preferences.AppPreferences;
import in.obbelio.utility.UccwUtils;

public class SettingsActivity extends PreferenceActivity  implements
OnSharedPreferenceChangeListener {
	
/**
 * The same SharedPreferences the preference screen writes to; it is set in onCreate and used both
 * for reads and for registering the listener, so it must be set before onResume.
 */
private	SharedPreferences preferences;
	/**
	 * Should we find location automatically ?
	 */
	private boolean autoLocation;
	
	

	/**
	 * Holds this activity and is passed as the Context for forced weather updates.
	 */
	private Context context;

	@SuppressLint("NewApi") @SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		addPreferencesFromResource(R.xml.preferences);

		// Taken from the screen itself, so reads go to the same store that the XML-defined
		// preferences write.
		preferences = getPreferenceScreen().getSharedPreferences();
		// Setup the initial values
		autoLocation = preferences.getBoolean("useAutoLoc",
		    true);
		// Auto location counts as on (true) when the key was never stored, which disables the city
		// field and fills the location summary.
		applyAutoLocation(autoLocation);
		updateWeatherIntervalSummary();
		updateWeekStartSummary(preferences);
		updateCalendarLanguageSummary(preferences);
		updateBackgroundUpdateSummary(preferences);
		updateTempUnitSummary(preferences);
		updateShowDegreeSummary(preferences);
		updateWeekStartSummary(preferences);

	}
	
	/**
	 * Maps the stored interval in minutes to a fixed string: 0 means manual updates, and only 15,
	 * 30, 60, 120, 180, 240, 360 and 720 have summaries; any other value, for example 45, leaves
	 * the current summary unchanged.
	 */
	private void updateWeatherIntervalSummary() {
		Preference updateIntervalPreference = findPreference("weatherUpdateInterval");
		int value = AppPreferences.getWeatherUpdateInterval(preferences);
		String summary;
		if(value == 0){
			summary = getString(R.string.manualUpdate);
			updateIntervalPreference.setSummary(summary);
		} else if(value == 15){
			summary = getString(R.string.interval_15min_summary);
			updateIntervalPreference.setSummary(summary);
		} else if(value == 30){
			summary = getString(R.string.interval_30min_summary);
			updateIntervalPreference.setSummary(summary);
		} else if(value == 60){
			summary = getString(R.string.interval_1hr_summary);
			updateIntervalPreference.setSummary(summary);
		} else if(value == 120){
			summary = getString(R.string.interval_2hr_summary);
			updateIntervalPreference.setSummary(summary);
		} else if(value == 180){
			summary = getString(R.string.interval_3hr_summary);
			updateIntervalPreference.setSummary(summary);
		} else if(value == 240){
			summary = getString(R.string.interval_4hr_summary);
			updateIntervalPreference.setSummary(summary);
		} else if(value == 360){
			summary = getString(R.string.interval_6hr_summary);
			updateIntervalPreference.setSummary(summary);
		} else if(value == 720){
			summary = getString(R.string.interval_12hr_summary);
			updateIntervalPreference.setSummary(summary);
		}
	}
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        case android.R.id.home:
		            // CLEAR_TOP returns Up to an editor already in the task and finishes the
		            // activities above it, instead of stacking another editor on top.
		            Intent intent = new Intent(this, WidgetEditorActivityNewInterface.class);
		            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            startActivity(intent);
		            return true;
	    }
	    return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

		// Each key is tested separately; a key matching none of these branches changes nothing on
		// screen.
		if(key.equals("useAutoLoc"))
			applyAutoLocation(sharedPreferences.getBoolean(key, true));
		
		// Choosing a different weather provider triggers an immediate forced weather data update.
		if(key.equals("weatherProvider"))
			UccwUtils.forceWeatherDataUpdate(context);
		
		if (key.equals("cityName")) {
			updateCityNameSummary();
		}
		
		if (key.equals("forceEnglishInCalendar"))
		    updateCalendarLanguageSummary(sharedPreferences);

		if (key.equals("forceWidgetUpdateInBackground"))
		    updateBackgroundUpdateSummary(sharedPreferences);

		if (key.equals("weatherUpdateInterval"))
		    updateWeatherIntervalSummary();

		// A unit change redraws the summary first and then forces a weather update.
		if (key.equals("tempInCelsius")) {
		    updateTempUnitSummary(sharedPreferences);
		    UccwUtils.forceWeatherDataUpdate(context);
		}
		if (key.equals("showDegree"))
		    updateShowDegreeSummary(sharedPreferences);
		
		// Night times are stored as strings that TimePickerPreference splits into hour and minute;
		// "00:00" is used when the key is missing, and the summary shows the time with AM/PM.
		if (key.equals("nightStartTime")) {
			String defaultValue = "00:00";
			String sValue = sharedPreferences.getString(
					"nightStartTime", defaultValue);

			Preference preference = findPreference(key);
			preference.setSummary(TimePickerPreference.getTimeStringWithAmPm(
					TimePickerPreference.getHour(sValue),
					TimePickerPreference.getMinute(sValue)));
		}

		// Same formatting as the start time, applied to the end of the night window.
		if (key.equals("nightEndTime")) {
			String defaultValue = "00:00";
			String sValue = sharedPreferences.getString(
					"nightEndTime", defaultValue);

			Preference preference = findPreference(key);
			preference.setSummary(TimePickerPreference.getTimeStringWithAmPm(
					TimePickerPreference.getHour(sValue),
					TimePickerPreference.getMinute(sValue)));
		}

		if (key.equals("weekStartsOnSunday"))
		    updateWeekStartSummary(sharedPreferences);
		
		// The switch value, false if absent, selects the enabled or disabled state for the
		// CustomWidget5x2 component, so the 5x2 widget is offered only while the option is on.
		if(key.equals("enable52widget")){
			Preference preference = findPreference(key);
			int activity_status;
			boolean swchk = sharedPreferences.getBoolean(key, false);
			if(!swchk){
				activity_status = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
			}else{
				activity_status = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
			}
			
		    ComponentName componentToDisable = new ComponentName(this, CustomWidget5x2.class);

		    PackageManager pm = getPackageManager();
		    // Flags of 0 leave DONT_KILL_APP unset, so the system may stop the app's process when
		    // the component state changes.
		    pm.setComponentEnabledSetting(componentToDisable, activity_status, 0);
			
		}
		
	}

	/**
	 * The default is false, so with no stored value the summary shows a Monday start.
	 */
	private void updateWeekStartSummary(SharedPreferences sharedPreferences) {
		Preference weekStartPreference = findPreference("weekStartsOnSunday");
		String summary;
		if(sharedPreferences.getBoolean("weekStartsOnSunday", false)){
			summary = getString(R.string.weekStartsOnSunday);
			weekStartPreference.setSummary(summary);
		}
		else{
			summary = getString(R.string.weekStartsOnMonday);
			weekStartPreference.setSummary(summary);
		}
	}

	/**
	 * The default is true, so with no stored value the summary says the degree sign is shown.
	 */
	private void updateShowDegreeSummary(SharedPreferences sharedPreferences) {
		Preference showDegreePref = findPreference("showDegree");
		String summary;
		if(sharedPreferences.getBoolean("showDegree", true)){
			summary = getString(R.string.displayDegree);
			showDegreePref.setSummary(summary);
		}
		else{
			summary = getString(R.string.dontDisplayDegree);
			showDegreePref.setSummary(summary);
		}
	}
	
	/**
	 * The default is true, so the Celsius text shows until Fahrenheit is stored.
	 */
	private void updateTempUnitSummary(SharedPreferences sharedPreferences) {
		Preference tempUnitPreference = findPreference("tempInCelsius");
		String summary;
		if(sharedPreferences.getBoolean("tempInCelsius", true)){
			summary = getString(R.string.tempInCelcius);
			tempUnitPreference.setSummary(summary);
		}
		else{
			summary = getString(R.string.tempInFahrenheit);
			tempUnitPreference.setSummary(summary);
		}
	}
	
	/**
	 * The default is false, so background updates read as disabled until the option is stored as
	 * true.
	 */
	private void updateBackgroundUpdateSummary(
		SharedPreferences sharedPreferences) {
	    Preference forceWidgetUpdateInBackground = findPreference("forceWidgetUpdateInBackground");
	    String summary;
	    if (sharedPreferences.getBoolean(
	            "forceWidgetUpdateInBackground", false)) {
		summary = getString(R.string.forceWidgetUpdateInBackgroundEnabled);
		forceWidgetUpdateInBackground.setSummary(summary);
	    } else {
		summary = getString(R.string.forceWidgetUpdateInBackgroundDisabled);
		forceWidgetUpdateInBackground.setSummary(summary);
	    }
	}

    /**
     * A helper method for updating the calendar language preference summary.
     * 
     * @param sharedPreferences
     *            {@link SharedPreferences} instance
     */
    private void updateCalendarLanguageSummary(
            SharedPreferences sharedPreferences) {
	// The default is false, so the disabled text shows until the option is set.
	Preference forceEnglishInCalendar = findPreference("forceEnglishInCalendar");
	String summary;
	if (sharedPreferences.getBoolean(
	        "forceEnglishInCalendar", false)) {
	    summary = getString(R.string.forceEnglishInCalendarEnabled);
	    forceEnglishInCalendar.setSummary(summary);
	} else {
	    summary = getString(R.string.forceEnglishInCalendarDisabled);
	    forceEnglishInCalendar.setSummary(summary);
	}
    }
    	
	/**
	 * Enables the city name preference only for manual location and
	 * updates the location summary.
	 * 
	 * @param autoLocation
	 *            Whether or not the app should find location automatically
	 */
	private void applyAutoLocation(boolean autoLocation) {
		/*
		 * Location preference
		 */
		Preference cityNamePreference = findPreference("cityName");
		// Manual city entry is allowed only when automatic location is off: passing true disables
		// the city name field.
		cityNamePreference.setEnabled(!autoLocation);
		updateCityNameSummary();
	}
	
	private void updateCityNameSummary() {
		// Reads from the field rather than a parameter, so onCreate must have set preferences
		// first; "---" is shown when no city has been saved.
		String cityName = preferences.getString("cityName", "---");
		
		// The city is written onto the separate locationSummary preference, not onto cityName
		// itself.
		Preference cityNamePreference = findPreference("locationSummary");
		// If locationSummary is not on the screen, findPreference returns null and the resulting
		// exception is swallowed, so nothing is updated.
		try {
			cityNamePreference.setSummary(cityName);
		} catch (NullPointerException nullPointerException) {
		}
	}
	
	/*
	 * Activity overrides
	 */
	@Override
	protected void onResume() {
		// Registered here and removed in onPause, so this activity receives change callbacks only
		// while it is in the foreground.
		super.onResume();

		/*
		 * Set up a listener whenever a key changes
		 */
		preferences.registerOnSharedPreferenceChangeListener(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();

		/*
		 * Unregister listener
		 */
		preferences.unregisterOnSharedPreferenceChangeListener(this);
	}
	
}
