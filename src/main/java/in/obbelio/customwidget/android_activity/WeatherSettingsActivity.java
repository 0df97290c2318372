/*
 * Weather settings screen built from a preference XML resource. onCreate sets the city name
 * preference's enabled state and fills the location, interval, temperature unit and degree
 * summaries from stored values. After that, onSharedPreferenceChanged keeps them current and
 * forces a weather data refresh when the provider or the temperature unit changes. The listener is
 * registered only between onResume and onPause, so only edits made while resumed reach it. The
 * night start and end summaries are set only from the listener.
 */
package in.obbelio.customwidget.android_activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.MenuItem;

import in.obbelio.customwidget.WidgetEditorActivityNewInterface;
import in.obbelio.customwidget.customview.TimePickerPreference;
import in.obbelio.customwidget.preferences.AppPreferences;
import in.obbelio.utility.UccwUtils;

public class WeatherSettingsActivity extends PreferenceActivity implements
SharedPreferences.OnSharedPreferenceChangeListener {

	private SharedPreferences preferences;
	private boolean useAutoLocation;
	private Context context;

	@Override
	@SuppressLint({ "NewApi", "NewApi", "NewApi" }) 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		// Must run before getPreferenceScreen and findPreference below, which read the screen this
		// call inflates.
		addPreferencesFromResource(2131034132);

		preferences = getPreferenceScreen().getSharedPreferences();

		// Defaults to true, the same default used when the key later changes.
		useAutoLocation = preferences.getBoolean("useAutoLoc", true);
		updateCityNameEnabled(useAutoLocation);
		updateWeatherIntervalSummary();
		updateTempUnitSummary(preferences);
		updateShowDegreeSummary(preferences);
    }

	/**
	 * Maps the stored interval to a summary string. Only 0, 15, 30, 60, 120, 180, 240, 360 and 720
	 * have one. Any other value, say 45, falls through every check and leaves the summary as it
	 * was.
	 */
	private void updateWeatherIntervalSummary() {

		Preference weatherIntervalPref = findPreference("weatherUpdateInterval");

		int weatherInterval = AppPreferences.getWeatherUpdateInterval(preferences);


		if (weatherInterval == 0) {
			weatherIntervalPref.setSummary(2131231220);
			return;
		}
		if (weatherInterval == 15) {
			weatherIntervalPref.setSummary(2131231077);
			return;
		}
		if (weatherInterval == 30) {
			weatherIntervalPref.setSummary(2131231078);
			return;
		}
		if (weatherInterval == 60) {
			weatherIntervalPref.setSummary(2131231079);
			return;
		}
		if (weatherInterval == 120) {
			weatherIntervalPref.setSummary(2131231080);
			return;
		}
		if (weatherInterval == 180) {
			weatherIntervalPref.setSummary(2131231081);
			return;
		}
		if (weatherInterval == 240) {
			weatherIntervalPref.setSummary(2131231082);
			return;
		}
		if (weatherInterval == 360) {
			weatherIntervalPref.setSummary(2131231083);
			return;
		}
		if (weatherInterval == 720) {
			weatherIntervalPref.setSummary(2131231084);
			return;
		}
	}

    /**
     * Home/up starts the editor activity with FLAG_ACTIVITY_CLEAR_TOP, so if an editor instance is
     * already in the task, the activities above it are finished. All other items go to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	boolean consumed = false;
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
            	consumed = true;
                Intent widgetEditorActivityIntent = new Intent(this, WidgetEditorActivityNewInterface.class);
                widgetEditorActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(widgetEditorActivityIntent);
            	break;
            default:
            	consumed = super.onOptionsItemSelected(item);
            	break;
            }
        return consumed;
    }
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

		// These checks are independent; each key matches at most one of them.
		if (key.equals("useAutoLoc")) {
			updateCityNameEnabled(sharedPreferences.getBoolean(key,
					true));
		}
		if (key.equals("weatherProvider")) {
			// Changing the weather provider or the temperature unit forces a refresh of the
			// weather data. The other keys only update the screen.
			UccwUtils.forceWeatherDataUpdate(context);
		}
		if (key.equals("cityName")) {
			updateLocationSummary();
		}
		if (key.equals("weatherUpdateInterval")) {
			updateWeatherIntervalSummary();
		}
		if (key.equals("tempInCelsius")) {
			updateTempUnitSummary(sharedPreferences);
			UccwUtils.forceWeatherDataUpdate(context);
		}

		if (key.equals("showDegree")) {
			updateShowDegreeSummary(sharedPreferences);
		}
		if (key.equals("nightStartTime")) {
			// Both time keys default to "00:00". TimePickerPreference splits the value into hour
			// and minute and then formats it with AM/PM.
			String time = sharedPreferences.getString("nightStartTime", "00:00");
			findPreference(key).setSummary(TimePickerPreference.getTimeStringWithAmPm(TimePickerPreference.getHour(time), TimePickerPreference.getMinute(time)));
		}
		if (key.equals("nightEndTime")) {			
			String time = sharedPreferences.getString("nightEndTime", "00:00");
			findPreference(key).setSummary(TimePickerPreference.getTimeStringWithAmPm(TimePickerPreference.getHour(time), TimePickerPreference.getMinute(time)));
		}
		
	}

	private void updateShowDegreeSummary(SharedPreferences sharedPreferences) {

		Preference showDegreePref = findPreference("showDegree");

		if (sharedPreferences.getBoolean("showDegree", true))
			showDegreePref.setSummary(2131230996);
		else
			showDegreePref.setSummary(2131231219);
	}

	private void updateTempUnitSummary(SharedPreferences sharedPreferences) {

		Preference tempInCelsiusPref = findPreference("tempInCelsius");

		if (sharedPreferences.getBoolean("tempInCelsius", true))
			tempInCelsiusPref.setSummary(2131230995);
		else
			tempInCelsiusPref.setSummary(2131231221);
	}

	/**
	 * The city name can be edited only while automatic location is off. The location summary is
	 * refreshed along with it.
	 */
	private void updateCityNameEnabled(boolean useAutoLoc) {

		Preference cityNamePref = findPreference("cityName");

		cityNamePref.setEnabled(!useAutoLoc);
		updateLocationSummary();
	}

	private void updateLocationSummary() {

		// Reads the stored city from the field's preference store rather than from the listener's
		// argument; shows "---" when none is stored.
		String customCity = preferences.getString("cityName", "---");

		Preference locationSummaryPref = findPreference("locationSummary");
		// findPreference returns null when the screen has no locationSummary entry. The exception
		// this causes is swallowed, so the call then does nothing.
		try {
			locationSummaryPref.setSummary(customCity);
		} catch (NullPointerException ex) {

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		preferences.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		preferences.unregisterOnSharedPreferenceChangeListener(this);
	}
}
