/*
 * Drives the configuration screen a launcher opens when a 2x2 widget is placed. setUp grants
 * storage permission, adds a mounted primary volume, allows all-files access and creates a
 * CustomWidget2x2 through Robolectric's widget manager. configure copies the bundled Simple.uccw
 * template into the local skins folder under a given name, opens the screen with the widget id and
 * taps the first listed skin. assertConfigured then expects an OK result carrying the id, with the
 * skin recorded both in MyApplication.homescreenWidgets and in a freshly read HomescreenWidgets.
 * The second test runs without the stored confirmation, so a dialog asks first.
 */
package in.obbelio.customwidget.homescreen_widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.nio.file.Files;

import in.obbelio.customwidget.CustomWidget2x2;
import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.uccw_model.UccwSkinInfo;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;

@RunWith(RobolectricTestRunner.class)
public class AppWidgetConfigurationActivity2Test {

    private Application app;
    /**
     * Id of the widget created in setUp; configure sends it as EXTRA_APPWIDGET_ID, and every check
     * compares against it.
     */
    private int widgetId;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // all-files access, which the screen checks on resume
        File storage = ShadowEnvironment.addExternalDir("storage");
        StorageVolume volume = new StorageVolumeBuilder("primary", storage, "Storage", Process.myUserHandle(),
                Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build();
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(volume);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        widgetId = shadowOf(AppWidgetManager.getInstance(app))
                .createWidget(CustomWidget2x2.class, R.layout.layout_appwidget);
    }


    /** Puts skin "name" in the skins folder, opens the screen as the host does and taps the listed skin. */
    private AppWidgetConfigurationActivity2 configure(String name) throws Exception {
        // Files.copy without options throws FileAlreadyExistsException if the file is already
        // there, so each test copies under its own name.
        Files.copy(app.getAssets().open("skin_templates/Simple.uccw"),
                new File(UccwFileUtils.getLocalSkinsDir(), name + ".uccw").toPath());
        AppWidgetConfigurationActivity2 activity = Robolectric.buildActivity(AppWidgetConfigurationActivity2.class,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().get();
        // The result starts as RESULT_CANCELED; only a completed choice turns it into RESULT_OK.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list fills in the background, so the loop sleeps 20 ms and drains the main looper up
        // to 1000 times, about 20 s, until a row appears.
        for (int i = 0; i < 1000 && list.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void assertConfigured(AppWidgetConfigurationActivity2 activity, String name) {
        UccwSkinInfo chosen = UccwSkinInfo.local(name + ".uccw");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(widgetId, shadowOf(activity).getResultIntent()
                .getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertEquals(chosen, MyApplication.homescreenWidgets.mInfoMap.get(widgetId));
        // stored in the skin infos file too
        assertEquals(chosen, new HomescreenWidgets(app).mInfoMap.get(widgetId));
    }

    @Test
    public void chosenSkinIsStoredForTheWidget() throws Exception {
        // With key_widget_setup_confirmed already true, the tap completes without any dialog.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("key_widget_setup_confirmed", true).commit();
        assertConfigured(configure("a"), "a");
    }

    @Test
    public void firstSetupAsksOnceAndRemembersTheYes() throws Exception {
        AppWidgetConfigurationActivity2 activity = configure("b");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Yes completes the configuration and stores key_widget_setup_confirmed as true, so later
        // setups skip the question.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertConfigured(activity, "b");
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app)
                .getBoolean("key_widget_setup_confirmed", false));
    }
}
