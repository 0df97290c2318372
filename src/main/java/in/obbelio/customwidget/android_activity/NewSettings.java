/*
 * Shows the app's settings screen from an XML preference resource and keeps each preference's
 * summary text in step with its stored value. Changes arrive through onSharedPreferenceChanged,
 * which is only registered between onResume and onPause. Turning on automatic location reads the
 * last network fix on the UI thread. An AsyncTask then reverse-geocodes it in the background, and
 * onPostExecute writes the place name into the "cityName" key, which refires the listener to
 * refresh that summary. The fields location, isAutoLocation and _addressString carry state between
 * these steps.
 */
package in.obbelio.customwidget.android_activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import in.obbelio.customwidget.MainActivity;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.customview.TimePickerPreference;
import in.obbelio.utility.AppMessages;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class NewSettings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    /**
     * Last network fix, captured when automatic location is switched on and read later by the
     * background geocoding step; it may be null when the device has no cached fix.
     */
    private Location location;
    private Context context;
    /**
     * Mirrors the "useAutoLoc" preference, defaulting to true when the key has never been written.
     */
    private boolean isAutoLocation;
    /**
     * Place name produced by geocoding. It is seeded with a fallback message before each lookup,
     * so a lookup that yields nothing still leaves a string to store.
     */
    private String _addressString;

    @SuppressLint({"NewApi", "NewApi", "NewApi"})
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        context = this;


        addPreferencesFromResource(R.xml.settings);
        // prefs and editor must be set before updateLocationPreferenceDisplay, which reads
        // "cityName" from prefs.
        prefs =  PreferenceManager.getDefaultSharedPreferences(this);
        editor = prefs.edit();
        isAutoLocation = prefs.getBoolean("useAutoLoc", true);
        
        updateLocationPreferenceDisplay();

        

        }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
     boolean isOptionsSelected = false;
     switch (item.getItemId()) {
     case android.R.id.home:
         // app icon in action bar clicked; go home
         Intent intent = new Intent(this, MainActivity.class);
         // CLEAR_TOP returns to an existing MainActivity instance in the task and finishes the
         // activities stacked above it, rather than starting a second copy.
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         startActivity(intent);
         isOptionsSelected = true;
         break;

     default:             
         isOptionsSelected = super.onOptionsItemSelected(item);
         break;
     }
     
     return isOptionsSelected;
 }
    
    /**
     * Shows the stored city under whichever location preference is active and blanks the other
     * one; "---" appears when no city has been saved yet.
     */
    private void setLocationInSummary(boolean isAutoLocation) {
        Preference autoLocationPrefs = findPreference("useAutoLoc");
        Preference manualLocationPrefs = findPreference("cityName");
        String location = prefs.getString("cityName", "---");
        if (isAutoLocation) {
            autoLocationPrefs.setSummary(location);
            manualLocationPrefs.setSummary("");
        } else {
            manualLocationPrefs.setSummary(location);
            autoLocationPrefs.setSummary("");
        }
    }
    
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
            String key) {


        // The location lookup runs only when auto location is switched on. Switching it off just
        // re-enables the manual city field and moves the summary.
        if (key.equals("useAutoLoc")) {
          isAutoLocation = sharedPreferences.getBoolean(key, true);
          updateLocationPreferenceDisplay();
          if (isAutoLocation) {
              // getLastKnownLocation can return null. The geocoding step then skips the lookup,
              // and the fallback message seeded on the next line is what gets saved.
              location = getLocation();
              // Seeded before the task starts so onPostExecute always has a non-null string to
              // store, even when the lookup finds no address.
              _addressString = getString(R.string.geo_location_not_available); 
              new UpdateLocationAsynTask().execute();
          }
        }
 
        
        // Also reached after the geocoding task commits a new city, so the summary follows
        // automatic updates as well as manual edits.
        if (key.equals("cityName")) {
            Preference manualLocationPrefs = findPreference(key);
            String location = sharedPreferences.getString(key, "---");
            manualLocationPrefs.setSummary(location);
        }
        
        if (key.equals("forceEnglishInCalendar")) {
            Preference preference = findPreference(key);
            boolean isForceEnglish = sharedPreferences.getBoolean(key, false);
            if (isForceEnglish)
                preference.setSummary(R.string.calendar_is_shown_in_english_language);
            else
                preference.setSummary(R.string.calendar_is_shown_in_language_set_in_phone);
        }
        
        if (key.equals("weatherUpdateInterval")) {
            Preference preference = findPreference(key);
            // The interval is stored as a string of minutes. For example, "120" selects the
            // two-hour label, while a value outside the listed ones leaves the previous summary in
            // place. The update service is rescheduled in either case.
            int weatherUpdateInterval = Integer.valueOf(sharedPreferences.getString(key, "60"));
            if (weatherUpdateInterval == 0)
                preference.setSummary(R.string.no_weather_update);
            else if (weatherUpdateInterval == 15)
                preference.setSummary(R.string.min15);
            else if (weatherUpdateInterval == 30)
                preference.setSummary(R.string.min30);
            else if (weatherUpdateInterval == 60)
                preference.setSummary(R.string.hour1);
            else if (weatherUpdateInterval == 120)
                preference.setSummary(R.string.hour2);
            else if (weatherUpdateInterval == 180)
                preference.setSummary(R.string.hour3);
            else if (weatherUpdateInterval == 240)
                preference.setSummary(R.string.hour4);
            else if (weatherUpdateInterval == 360)
                preference.setSummary(R.string.hour6);  
            else if (weatherUpdateInterval == 720)
                preference.setSummary(R.string.hour12);     
            
            AppMessages.updateWeatherDataServiceInterval(context);             
        }
        
        if (key.equals("tempInCelsius")) {
            Preference preference = findPreference(key);
            boolean isTempInCelsius = sharedPreferences.getBoolean("tempInCelsius", true);
            if (isTempInCelsius)
                preference.setSummary(R.string.temp_in_celsius);
            else
                preference.setSummary(R.string.temp_in_fahrenheit);
        }
        
        if (key.equals("showDegree")) {
            Preference preference = findPreference(key);
            boolean wantDegree = sharedPreferences.getBoolean("showDegree", true);
            if (wantDegree)
                preference.setSummary(R.string.show_degree_symbol);
            else
                preference.setSummary(R.string.no_degree_symbol);
        }

        
        if (key.equals("nightStartTime")) {
            Preference preference = findPreference(key);
            // Times are stored as strings, "00:00" when unset, and are split into hour and minute
            // before being formatted for display.
            String time = sharedPreferences.getString("nightStartTime", "00:00");
            preference.setSummary(TimePickerPreference.getTimeString(TimePickerPreference.getHour(time),TimePickerPreference.getMinute(time)));
        }
   
        
        if (key.equals("nightEndTime")) {
            Preference preference = findPreference(key);
            String time = sharedPreferences.getString("nightEndTime", "00:00");
            preference.setSummary(TimePickerPreference.getTimeString(TimePickerPreference.getHour(time),TimePickerPreference.getMinute(time)));
        }
   
        
        if (key.equals("weekStartsOnSunday")) {
            Preference preference = findPreference(key);
            boolean isSundayFirstDayOfWeek = sharedPreferences.getBoolean("weekStartsOnSunday", false);
            if (isSundayFirstDayOfWeek)
                preference.setSummary(R.string.blank2);
            else
                preference.setSummary(R.string.week_starts_on_monday);
        }
        
   
        

    }
    
    /**
     * Manual city entry is enabled only when auto location is off, and the city summary is moved
     * to the active preference.
     */
    private void updateLocationPreferenceDisplay() {
        setManualLocationPreferenceEnabled(isAutoLocation);
        setLocationInSummary(isAutoLocation);
    }
    
    private void setManualLocationPreferenceEnabled(boolean isAutoLocation) {
        Preference manualLocationPrefs = findPreference("cityName");
        manualLocationPrefs.setEnabled(!isAutoLocation);
    }
    
    private Location getLocation() {
        LocationManager locManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);      
        Location netLocation = locManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        return netLocation;
  }

    /**
     * A null name is ignored. commit writes synchronously, before the weather update is requested.
     */
    private void updateLocationInPreferences(String location) {
        if(location != null) {
            editor.putString("cityName", location);
            editor.commit();
            AppMessages.updateWeather(context);
        }
    }
    
    /**
     * Runs on the background thread. Only the auto branch changes _addressString with a lookup
     * result; otherwise the seeded or manual message remains.
     */
    private void updateLocationFromGeoLocation() {
        if (isAutoLocation) {
            if (location != null) {
                Geocoder gc = new Geocoder(context, Locale.ENGLISH);
            List<Address> addresses = null;
            try {
                // Asks for up to three matches in English but uses only the first. An IOException
                // leaves addresses null, so the seeded message is kept.
                addresses = gc.getFromLocation(location.getLatitude(), location.getLongitude(), 3);
            } catch (IOException e) {

            }

            StringBuffer str = new StringBuffer();
            if (addresses != null && !addresses.isEmpty()) {
                Address lstAddress = addresses.get(0);

                try {
                    // Parts are joined with single spaces and any null part is skipped. For
                    // example, locality "Pune", admin area "Maharashtra" and country "India" give
                    // "Pune Maharashtra India".
                    if (lstAddress.getLocality() != null)
                        str.append(lstAddress.getLocality() + " ");

                    if (lstAddress.getAdminArea() != null)
                        str = str.append(lstAddress.getAdminArea());

                    if (lstAddress.getCountryName() != null)
                        str.append(" " + lstAddress.getCountryName());
                    _addressString = str.toString();
                } catch(NullPointerException e) {
                }
            }
          }
            } else {
                // Reached only when auto location is off; the task that calls this method is only
                // started when it is on.
                _addressString = getString(R.string.set_location_manually);   
            }   
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so preference edits made while the screen is
        // hidden do not reach this activity's views.
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        prefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Shows an indeterminate progress dialog while geocoding runs off the UI thread, then saves
     * the result back on the UI thread.
     */
    private class UpdateLocationAsynTask extends AsyncTask<Void, Void, Void> {
        private ProgressDialog mDialog;
        
        @Override
        protected void onPreExecute() {
            mDialog = ProgressDialog.show(context, context.getResources().getString(R.string.wait), context.getResources().getString(R.string.processing), true);
        }
 
        @Override
        protected Void doInBackground(Void... params) {
            updateLocationFromGeoLocation();
            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
            mDialog.dismiss();
            // Writing "cityName" here fires onSharedPreferenceChanged, which updates the manual
            // location summary.
            updateLocationInPreferences(_addressString);
        }
    }

}
