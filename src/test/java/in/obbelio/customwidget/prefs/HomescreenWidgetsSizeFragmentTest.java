/*
 * Drives the real settings navigation under Robolectric. The main activity is built and registered
 * with SkinsScreen so the tear-down can stop it. The nav controller is sent to the settings
 * fragment, and the widget-sizes preference is clicked. The fragment that becomes the primary
 * navigation fragment is laid out by hand so its list has rows. Its first row is then tapped
 * twice, and after each tap the PackageManager's enabled state for CustomWidget1x1 and the row's
 * check box are read.
 */
package in.obbelio.customwidget.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceFragmentCompat;

import in.obbelio.customwidget.AndroidHost;
import in.obbelio.customwidget.CustomWidget1x1;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.ui_new.base_activity.NewBaseActivity;

import in.obbelio.customwidget.ui_new.fragments.SkinsScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Settings, widget sizes: each home-screen widget size of the app is listed with a check box, and a
 * tap turns that size off in the launcher's widget list, a second tap on again.
 */
@RunWith(RobolectricTestRunner.class)
public class HomescreenWidgetsSizeFragmentTest {

    /** Closes the main screen so its stage observer lapses, as the end of a process would. */
    @After
    public void tearDown() {
        SkinsScreen.INSTANCE.stopAll();
    }

    @Test
    public void tappingASizeTurnsItsWidgetOffAndOn() throws Exception {
        // the app's settings screen, "widget sizes" entry
        AndroidHost.start();
        ActivityController<NewBaseActivity> main = Robolectric.buildActivity(NewBaseActivity.class).setup();
        // Registering the controller here is what lets stopAll in the tear-down reach this
        // activity.
        SkinsScreen.INSTANCE.getScreens().add(main);
        NewBaseActivity activity = main.get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main);
        host.getNavController().navigate(R.id.settingsFragment);
        // Navigation commits its fragment transaction through the main looper, so idling it makes
        // the settings fragment the primary navigation fragment before it is read.
        ShadowLooper.idleMainLooper();
        PreferenceFragmentCompat settings =
                (PreferenceFragmentCompat) host.getChildFragmentManager().getPrimaryNavigationFragment();
        settings.onPreferenceTreeClick(settings.findPreference("action_set_widget_sizes_on_homescreen"));
        ShadowLooper.idleMainLooper();
        HomescreenWidgetsSizeFragment fragment =
                (HomescreenWidgetsSizeFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();

        ListView listView = fragment.listView;
        // A ListView creates child rows only during layout; without this measure and layout at 480
        // by 4000 px, getChildAt(0) would return null.
        listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        listView.layout(0, 0, 480, 4000);
        assertTrue(listView.getAdapter().getCount() > 1);

        View row = listView.getChildAt(0);
        assertEquals("UCCW 1x1", ((TextView) row.findViewById(R.id.title)).getText().toString());
        CheckBox checkBox = row.findViewById(R.id.checkBox);
        // A checked box means the 1x1 widget component starts out enabled.
        assertTrue(checkBox.isChecked());

        PackageManager packageManager = activity.getPackageManager();
        ComponentName widget1x1 = new ComponentName(activity, CustomWidget1x1.class);

        // The click goes through the list's item-click listener with position 0 and id 0, as a tap
        // on the first row would.
        listView.performItemClick(row, 0, 0);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                packageManager.getComponentEnabledSetting(widget1x1));
        assertFalse(checkBox.isChecked());

        listView.performItemClick(row, 0, 0);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                packageManager.getComponentEnabledSetting(widget1x1));
        assertTrue(checkBox.isChecked());
    }
}
