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
import androidx.lifecycle.ViewModelProvider;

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

import in.obbelio.customwidget.CustomWidget2x2;
import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.uccw_model.UccwSkinInfo;

@RunWith(RobolectricTestRunner.class)
public class AppWidgetConfigurationActivity2Test {

    private Application app;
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


    private AppWidgetConfigurationActivity2 configure(UccwSkinInfo chosen) {
        AppWidgetConfigurationActivity2 activity = Robolectric.buildActivity(AppWidgetConfigurationActivity2.class,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // what the skins list does on a tap
        new ViewModelProvider(activity).get(AppWidgetConfigurationViewModel.class).getSkinSelection().setValue(chosen);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void assertConfigured(AppWidgetConfigurationActivity2 activity, UccwSkinInfo chosen) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(widgetId, shadowOf(activity).getResultIntent()
                .getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertEquals(chosen, MyApplication.homescreenWidgets.mInfoMap.get(widgetId));
        // stored in the skin infos file too
        assertEquals(chosen, new HomescreenWidgets(app).mInfoMap.get(widgetId));
    }

    @Test
    public void chosenSkinIsStoredForTheWidget() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("key_widget_setup_confirmed", true).commit();
        UccwSkinInfo chosen = UccwSkinInfo.general(new File(app.getFilesDir(), "a.uccw").toString());
        assertConfigured(configure(chosen), chosen);
    }

    @Test
    public void firstSetupAsksOnceAndRemembersTheYes() {
        UccwSkinInfo chosen = UccwSkinInfo.general(new File(app.getFilesDir(), "b.uccw").toString());
        AppWidgetConfigurationActivity2 activity = configure(chosen);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertConfigured(activity, chosen);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app)
                .getBoolean("key_widget_setup_confirmed", false));
    }
}
