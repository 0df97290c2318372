package in.obbelio.customwidget.ui_new.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AppOpsManager;
import android.app.Application;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.navigation.NavigationView;

import in.obbelio.customwidget.AndroidHost;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.fragments.ChangeLogDialog;
import in.obbelio.customwidget.ui_new.base_activity.NewBaseActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

/** Settings, reached from the main screen's drawer: the changelog and the remove-ads screen. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SettingsFragmentTest {

    private ActivityController<NewBaseActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
    }

    private static Fragment shown(NewBaseActivity activity) {
        return activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void drawerOpensSettingsWhoseItemsShowTheChangelogAndTheRemoveAdsScreen() throws Exception {
        Application app = AndroidHost.start();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("prvcyplcyccptdppvrsn", 1).commit();
        Shadows.shadowOf(app.getSystemService(AppOpsManager.class)).setMode(
                "android:manage_external_storage", app.getApplicationInfo().uid,
                app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        controller = Robolectric.buildActivity(NewBaseActivity.class).setup();
        NewBaseActivity activity = controller.get();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main);

        NavigationView drawer = activity.findViewById(R.id.navigation_view);
        drawer.getMenu().performIdentifierAction(R.id.settingsFragment, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.settingsFragment, nav.getCurrentDestination().getId());

        SettingsFragment settings = (SettingsFragment) shown(activity);
        settings.findPreference("changelog").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.changeLogFragment, nav.getCurrentDestination().getId());
        DialogFragment changelog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getFragments().get(1);
        assertTrue(changelog instanceof ChangeLogDialog);
        assertTrue(changelog.getDialog().isShowing());

        nav.popBackStack();
        settings.findPreference("remove_ads_key").performClick();
        ShadowLooper.idleMainLooper();
        View removeAds = shown(activity).requireView();
        assertTrue(shown(activity) instanceof RemoveAdsFragment);
        assertEquals(View.VISIBLE, removeAds.findViewById(R.id.button).getVisibility());
        assertEquals(View.GONE, removeAds.findViewById(R.id.adsRemovedLayout).getVisibility());
    }
}
