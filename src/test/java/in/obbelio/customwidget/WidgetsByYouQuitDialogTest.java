/*
 * Checks the quit dialog both where the app opens it and on its own. setUp starts the application
 * through AndroidHost and builds a bare AppCompatActivity, which show() uses to host
 * WidgetsByYouQuitDialog under the tag startDialog. One test instead drives the real
 * NewBaseActivity, whose back press must navigate to that destination. tearDown closes that main
 * screen when a test built it and moves the main looper six seconds ahead, so delayed work does
 * not reach the next test.
 */
package in.obbelio.customwidget;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.Navigation;
import androidx.preference.PreferenceManager;

import in.obbelio.customwidget.ui_new.base_activity.NewBaseActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;

/** The quit dialog that back on the skins list opens (nav destination startDialog). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WidgetsByYouQuitDialogTest {

    /**
     * Package of the app the dialog promotes: its store link is what the promotion button opens,
     * and whether it is installed decides whether the promotion block shows.
     */
    private static final String PROMOTED = "in.sytatra.makecustomwidgets";

    private AppCompatActivity activity;
    /**
     * Set only by the back-press test, which is why tearDown checks it for null.
     */
    private ActivityController<NewBaseActivity> main;

    /** Closes the main screen so its stage observer lapses, as the end of a process would. */
    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();
        // Advancing the main looper six seconds runs any delayed messages due in that window
        // before the next test starts.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
    }

    @Before
    public void setUp() throws Exception {
        AndroidHost.start();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private AlertDialog show() {
        new WidgetsByYouQuitDialog().show(activity.getSupportFragmentManager(), "startDialog");
        shadowOf(getMainLooper()).idle();
        // The dialog is read back from Robolectric's latest-dialog record, so the looper must be
        // idled first for the fragment transaction to create and show it.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void backOnTheSkinsListAsksToQuit() {
        Application app = activity.getApplication();
        // Both settings are written before NewBaseActivity is built, so they are already in place
        // during its first setup.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("prvcyplcyccptdppvrsn", 1).commit();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(
                "android:manage_external_storage", app.getApplicationInfo().uid,
                app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        main = Robolectric.buildActivity(NewBaseActivity.class).setup();
        activity = main.get();
        shadowOf(getMainLooper()).idle();

        // Back from the skins list is expected to land on the startDialog destination rather than
        // finish the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertEquals(R.id.startDialog, Navigation.findNavController(activity,
                R.id.nav_host_fragment_activity_main).getCurrentDestination().getId());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.primary_text));

        dialog.findViewById(R.id.button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + PROMOTED, started.getDataString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The positive button quits: once the looper is idled, the hosting activity is finishing.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelOnlyDismisses() {
        AlertDialog dialog = show();
        // The negative button closes the dialog but leaves the hosting activity running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withThePromotedAppInstalledOnlyTheQuestionShows() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = PROMOTED;
        shadowOf(activity.getPackageManager()).installPackage(installed);

        AlertDialog dialog = show();
        // With PROMOTED installed, the promotion block is absent and message_text carries
        // quit_message alone.
        assertNull(dialog.findViewById(R.id.primary_text));
        TextView message = dialog.findViewById(R.id.message_text);
        assertEquals(activity.getString(R.string.quit_message), message.getText().toString());
    }
}
