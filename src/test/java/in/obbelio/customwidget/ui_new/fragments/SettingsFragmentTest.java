/*
 * Starts the app through AndroidHost, builds NewBaseActivity and opens Settings from the
 * navigation drawer. The tests then drive the preferences and check what reaches AppPrefs,
 * MyApplication.locationWrapper and the job scheduler. Every test must call openSettings first,
 * because it sets app and controller, and tearDown uses controller to pause, stop and destroy the
 * activity. Values written to the default shared preferences before openSettings are the ones the
 * screen finds.
 */
package in.obbelio.customwidget.ui_new.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.job.JobScheduler;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.SwitchPreferenceCompat;

import com.google.android.material.navigation.NavigationView;

import in.obbelio.customwidget.AndroidHost;
import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.fragments.ChangeLogDialog;
import in.obbelio.customwidget.prefs.AppPrefs;
import in.obbelio.customwidget.uccw_model.new_model.text_providers.WeatherTextProvider;
import in.obbelio.customwidget.ui_new.base_activity.NewBaseActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

/** Settings, reached from the main screen's drawer: its items, location and weather settings, About. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SettingsFragmentTest {

    /**
     * Set by openSettings.
     */
    private Application app;
    private ActivityController<NewBaseActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // Runs main-looper work delayed by up to six seconds, so it runs here and not during the
        // next test.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
    }

    private static Fragment shown(NewBaseActivity activity) {
        // The nav host keeps its current destination as the primary navigation fragment of its
        // child manager, so this returns whatever the last navigation opened.
        return activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Starts the app (policy accepted, storage granted) and opens Settings from the drawer. */
    private SettingsFragment openSettings() throws Exception {
        app = AndroidHost.start();
        // Written before the activity is built, giving the policy-accepted start named in the
        // comment above.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("prvcyplcyccptdppvrsn", 1).commit();
        // Allows the all-files storage app op for the app's uid, the storage grant the activity
        // starts with.
        Shadows.shadowOf(app.getSystemService(AppOpsManager.class)).setMode(
                "android:manage_external_storage", app.getApplicationInfo().uid,
                app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        controller = Robolectric.buildActivity(NewBaseActivity.class).setup();
        NewBaseActivity activity = controller.get();

        NavigationView drawer = activity.findViewById(R.id.navigation_view);
        // Fires the drawer item as a tap would; the idle lets the navigation finish before the
        // current destination is checked.
        drawer.getMenu().performIdentifierAction(R.id.settingsFragment, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.settingsFragment, Navigation.findNavController(
                activity, R.id.nav_host_fragment_activity_main).getCurrentDestination().getId());
        return (SettingsFragment) shown(activity);
    }

    @Test
    public void drawerOpensSettingsWhoseItemsShowTheChangelogAndTheRemoveAdsScreen() throws Exception {
        SettingsFragment settings = openSettings();
        NewBaseActivity activity = controller.get();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main);

        settings.findPreference("changelog").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.changeLogFragment, nav.getCurrentDestination().getId());
        // The changelog is a dialog destination, so it sits beside Settings at index 1 of the
        // child manager instead of replacing the primary fragment.
        DialogFragment changelog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getFragments().get(1);
        assertTrue(changelog instanceof ChangeLogDialog);
        assertTrue(changelog.getDialog().isShowing());

        // Returns to Settings so that the next preference is clicked from there.
        nav.popBackStack();
        settings.findPreference("remove_ads_key").performClick();
        ShadowLooper.idleMainLooper();
        View removeAds = shown(activity).requireView();
        assertTrue(shown(activity) instanceof RemoveAdsFragment);
        // Nothing is bought in this setup, so the remove-ads screen shows its buy button and hides
        // the ads-removed layout.
        assertEquals(View.VISIBLE, removeAds.findViewById(R.id.button).getVisibility());
        assertEquals(View.GONE, removeAds.findViewById(R.id.adsRemovedLayout).getVisibility());
    }

    @Test
    public void locationAndWeatherSettingsHaveTheirReadersDefaultsAndReachThem() throws Exception {
        // Stored before openSettings, so these are the values shown once automatic location is
        // turned off.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("key_locality", "Paris").putString("key_country", "France").commit();
        SettingsFragment settings = openSettings();
        AppPrefs prefs = new AppPrefs(app);

        SwitchPreferenceCompat auto = settings.findPreference("auto_location_key");
        // Defaults with nothing saved: automatic location, short location and the degree sign are
        // on, and the Celsius or Fahrenheit sign is off.
        assertTrue(auto.isChecked());
        assertTrue(((SwitchPreferenceCompat) settings.findPreference("short_location_key")).isChecked());
        assertTrue(((SwitchPreferenceCompat) settings.findPreference("show_degree_key")).isChecked());
        assertFalse(((SwitchPreferenceCompat) settings.findPreference("show_celsius_fahrenheit_key")).isChecked());
        auto.performClick();
        assertFalse(prefs.locationPrefs.isAutoLocation());
        // Turning automatic location off sets the summary to the stored locality and country
        // joined by a comma.
        assertEquals("Paris, France", auto.getSummary().toString());

        ((EditTextPreference) settings.findPreference("manual_location_key")).setText("Lyon, France");
        // The manual location reaches MyApplication.locationWrapper at once, not only the
        // preference store.
        assertEquals("Lyon, France", MyApplication.locationWrapper.getManualLocation());
        ListPreference units = settings.findPreference("weather_units_key");
        assertEquals("m", units.getValue());
        // The default entry value is "m"; choosing the second entry value turns metric off.
        units.setValue(units.getEntryValues()[1].toString());
        assertFalse(prefs.weatherPrefs.isMetric());
        assertEquals("Lyon, France", settings.findPreference("manual_location_key").getSummary().toString());
        assertEquals(units.getEntries()[1].toString(), units.getSummary().toString());

        ListPreference interval = settings.findPreference("sync_frequency_key");
        // The default interval value is 120, and choosing the first entry value stores an interval
        // of 0 milliseconds.
        assertEquals("120", interval.getValue());
        interval.setValue(interval.getEntryValues()[0].toString());
        assertEquals(0L, prefs.weatherPrefs.getSyncIntervalMillis());
        SwitchPreferenceCompat fallback = settings.findPreference("weather_hack_key");
        assertFalse(fallback.isChecked());
        fallback.performClick();
        // Read back with false as the default, so a true result proves the switch wrote its key.
        assertTrue(prefs.weatherPrefs.preferences.getBoolean("weather_hack_key", false));
    }

    @Test
    public void aNewCityOrUnitsMakeTheNextWeatherDrawFetchAgain() throws Exception {
        SettingsFragment settings = openSettings();
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        // Each change is checked the same way: no job before it, a queued weather job after it,
        // then the job is cancelled.
        for (Runnable change : new Runnable[] {
                () -> ((ListPreference) settings.findPreference("weather_units_key")).setValue("i"),
                () -> ((EditTextPreference) settings.findPreference("manual_location_key")).setText("Oslo")}) {
            // Marks the weather as just fetched, so the first getText queues nothing and only the
            // change can cause the fetch.
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putLong("last_weather_update_time_key", System.currentTimeMillis()).commit();
            new WeatherTextProvider(app, 24).getText();
            assertNull(Shadows.shadowOf(jobs).getPendingJob(1002));
            change.run();
            new WeatherTextProvider(app, 24).getText();
            // the job id every weather update is queued with
            assertNotNull(Shadows.shadowOf(jobs).getPendingJob(1002));
            // Cancelled so the next change starts with no pending job.
            jobs.cancel(1002);
        }
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        SettingsFragment settings = openSettings();
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        // The About summary must contain the package's versionName.
        assertTrue(settings.findPreference("about").getSummary().toString().contains(version));
    }

    @Test
    public void aUserWhoSeesAdsCanReachTheAdsConsentItem() throws Exception {
        SettingsFragment settings = openSettings();
        // Nothing has been bought here, so the user still sees ads and the consent item must be
        // visible.
        assertTrue(settings.findPreference("show_ads_settings_key").isVisible());
    }
}
