/*
 * Hosts a MySettingsFragment in the fragment_container layout and reacts to shared preference
 * edits while the activity is started. onStart registers this activity as a listener on the
 * default SharedPreferences and onStop unregisters it, so changes made while the activity is
 * stopped reach no handler here. Location and weather-unit keys lead to a weather preference reset
 * or a location permission request, and key i removes the cache held in AppPrefs.
 */
package in.obbelio.customwidget.prefs;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.PermissionsActivity;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.data_providers.weather.WeatherModel;
import in.obbelio.customwidget.data_providers.weather.WeatherPrefs;
import in.obbelio.customwidget.permisssions.PermissionsHelper;

public class SettingsActivity extends PermissionsActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public void initContentView() {
        setContentView(R.layout.fragment_container);
        // Sets the inherited contentViewSet flag only after the layout has been applied.
        contentViewSet = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Passes the settings container id and a new MySettingsFragment to i; e is then called on
        // the same transaction.
        fragmentTransaction.i(R.id.fragment_container_settings, new MySettingsFragment());
        fragmentTransaction.e();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        if (key.equals("auto_location_key")) {

            AppPrefs appPrefs = new AppPrefs(this);
            if (appPrefs.locationPrefs.isAutoLocation()) {

                //Ask for permission
                if (!PermissionsHelper.checkPermission(this, 3)) {
                    // Permission is requested only when auto location is on and checkPermission
                    // reports it as not granted; turning auto location off resets the weather
                    // preferences with 0 instead.
                    requestLocationPermission(16);
                }
            } else {
                WeatherPrefs weatherPrefs = new WeatherPrefs(this);
                weatherPrefs.reset(0);
            }

        } else if (key.equals("manual_location_key")
                || key.equals("weather_units_key")) {

            // Changing the manual location or the units triggers the same reset, with the same
            // argument 0, as turning auto location off.
            WeatherPrefs weatherPrefs = new WeatherPrefs(this);
            weatherPrefs.reset(0);
        }
        else if (key.equals("i")) {
            WeatherModel weatherModel = MyApplication.weatherModel;
            // On the i key only the AppPrefs cache is removed; this branch does no weather reset.
            new AppPrefs(this).cache.remove();

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here and removal in onStop keep the listener paired across each start and
        // stop cycle.
        PreferenceManager.getDefaultSharedPreferences(this)
                .registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        PreferenceManager.getDefaultSharedPreferences(this)
                .unregisterOnSharedPreferenceChangeListener(this);
    }

}
