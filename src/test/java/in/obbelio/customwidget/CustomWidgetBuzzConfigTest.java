/*
 * Sends a skin through the launcher configuration broadcasts and back. A minimal skin is written
 * and assigned to one widget, GET_CONFIG_DATA exports it to a uzip file, and SET_CONFIG_DATA
 * installs that file on a second widget. The test checks the archive's entry name, the per-widget
 * folder the skin lands in, and that the 300 by 100 size survives. Each broadcast is addressed to
 * CustomWidget2x2 and followed by draining the main looper, so the receiver has finished before
 * anything is checked.
 */
package in.obbelio.customwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import in.obbelio.customwidget.uccw_model.UccwSkinInfo;
import in.obbelio.customwidget.uccw_model.new_model.UccwPropertiesCollection;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkinMetaData;
import in.obbelio.customwidget.uccw_model.new_model.properties.BackgroundProperties;
import in.obbelio.customwidget.uccw_skins_helper.UccwUtils;

@RunWith(RobolectricTestRunner.class)
public class CustomWidgetBuzzConfigTest {



    @Test
    public void launcherGetsTheSkinAsUzipAndInstallsItOnAnotherWidget() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Two widget ids of the same provider: one to export from and one to install into.
        int source = widgets.createWidget(CustomWidget2x2.class, R.layout.layout_appwidget);
        int target = widgets.createWidget(CustomWidget2x2.class, R.layout.layout_appwidget);

        // The skin holds only size metadata, a default background and an empty object list, so the
        // final size check depends on nothing else.
        UccwPropertiesCollection collection = new UccwPropertiesCollection();
        UccwSkinMetaData meta = new UccwSkinMetaData();
        meta.setWidth(300);
        meta.setHeight(100);
        collection.setMetaData(meta);
        collection.setBackgroundProperties(new BackgroundProperties());
        collection.setObjectPropertiesList(new ArrayList<>());
        File skinFile = new File(app.getFilesDir(), "buzz_source.uccw");
        MyApplication.jsonWriter.writeValue(skinFile, collection);
        // Assigns the written file as the source widget's skin, the one GET_CONFIG_DATA is asked
        // for.
        MyApplication.homescreenWidgets.setSkinInfoForId(source, skinFile);

        // the launcher asks for the source widget's configuration
        File exported = new File(app.getCacheDir(), "exported.uzip");
        app.sendBroadcast(new Intent("android.content.buzz.action.GET_CONFIG_DATA")
                .setClass(app, CustomWidget2x2.class)
                .setData(Uri.fromFile(exported))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, source));
        // Broadcasts are delivered on the main looper, and idling it runs the receiver before the
        // archive is opened.
        ShadowLooper.idleMainLooper();
        List<String> entries = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(exported))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                entries.add(entry.getName());
            }
        }
        assertTrue(entries.toString(), entries.contains("uccw_buzz_launcher.uccw"));

        // ...and hands it to another widget
        app.sendBroadcast(new Intent("android.content.buzz.action.SET_CONFIG_DATA")
                .setClass(app, CustomWidget2x2.class)
                .setData(Uri.fromFile(exported))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, target));
        ShadowLooper.idleMainLooper();
        UccwSkinInfo installed = MyApplication.homescreenWidgets.mInfoMap.get(target);
        // The installed skin is expected in a folder named id_ plus the target widget id, under
        // the entry's file name, which keeps the skins of different widgets apart.
        assertTrue(installed.getSkinFilePath(), installed.getSkinFilePath().endsWith("id_" + target
                + File.separator + "uccw_buzz_launcher.uccw"));
        // Inflating the target widget's skin reads back the installed copy; getting 300 and 100
        // shows the metadata survived both export and install.
        UccwSkin skin = UccwUtils.inflateApkSkin(target, app);
        assertEquals(300, skin.metaData.getWidth());
        assertEquals(100, skin.metaData.getHeight());
    }
}
