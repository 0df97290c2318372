/*
 * Checks the app list that AppHotspotViewModel builds for an "open an app" hotspot. Three
 * activities are registered with Robolectric's package manager, only two of them under the
 * launcher category. The loading flag is polled until it clears. The test then checks which labels
 * appear, their order, and the component, flags and category of the intent stored with an item.
 */
package in.obbelio.customwidget.ui_new.editor_activity.fragments.hotspots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The app list of an "open an app" hotspot: the launchable apps, by the name the user sees, each
 * with the intent the widget will start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppHotspotViewModelTest {

    /**
     * Registers one activity, pkg + ".Main", under an ACTION_MAIN intent with either the launcher
     * or the default category. With launcher set to false the activity must stay out of the list,
     * as the Service entry does.
     */
    private static void install(ShadowPackageManager packages, String pkg, String label,
                                boolean launcher) {
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = pkg;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = pkg;
        activity.name = pkg + ".Main";
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = app;
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = activity;
        resolveInfo.nonLocalizedLabel = label;
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(launcher ? Intent.CATEGORY_LAUNCHER : Intent.CATEGORY_DEFAULT);
        packages.addResolveInfoForIntent(intent, resolveInfo);
    }

    @Test
    public void listsTheLaunchableAppsByTheirLabels() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        install(packages, "com.example.zeta", "Zeta", true);
        install(packages, "com.example.alpha", "Alpha", true);
        install(packages, "com.example.service", "Service", false);

        AppHotspotViewModel viewModel = new AppHotspotViewModel(app);
        // Loading finishes in the background. The loop polls up to 1000 times, 20 ms apart (about
        // 20 seconds), running main-looper tasks so posted LiveData values arrive. A null value
        // still counts as loading.
        for (int i = 0; i < 1000 && !Boolean.FALSE.equals(viewModel.isLoading().getValue()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        List<String> titles = new ArrayList<>();
        for (AppHotspotItem item : viewModel.getAppItems().getValue()) {
            titles.add(item.getTitle());
        }
        // The app's own launcher activity is listed too.
        assertFalse(titles.contains("Service"));
        assertTrue(titles.indexOf("Alpha") >= 0);
        // Items are ordered by label, so Alpha comes before Zeta even though Zeta was installed
        // first.
        assertTrue(titles.indexOf("Alpha") < titles.indexOf("Zeta"));
        assertFalse(viewModel.isLoading().getValue());

        Intent intent = viewModel.getAppItems().getValue().get(titles.indexOf("Alpha")).getIntent();
        assertEquals(new ComponentName("com.example.alpha", "com.example.alpha.Main"),
                intent.getComponent());
        // NEW_TASK is needed because the intent is started from outside an activity.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(intent.hasCategory(Intent.CATEGORY_LAUNCHER));
    }
}
