/*
 * Runs HomescreenWidgetsUpdateService against widgets created in Robolectric's AppWidgetManager
 * and inspects the views it applies. setUp starts the application via AndroidHost, allows
 * all-files access, makes the shadow rebuild views on every update and turns hotspot mode off.
 * Tests write a 400x200 skin through the writeSkin helpers, attach it with setSkinInfoForId, call
 * update, then read views by id or tap them and look at the activity started. Hotspot tests also
 * give the widget a size, with putMeta or the probe service, because hotspots are placed by
 * scaling the skin into that size. The last tests cover updating all widgets, the next-minute
 * alarm and reading skins back in a new HomescreenWidgets.
 */
package in.obbelio.customwidget.homescreen_widgets_update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import in.obbelio.customwidget.AndroidHost;
import android.app.Application;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import in.obbelio.customwidget.CustomWidget4x2;
import in.obbelio.customwidget.EditorActivity2;
import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.PendingIntentsHelperActivity;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.UccwService;
import in.obbelio.customwidget.data_providers.weather.WeatherUpdateService;
import in.obbelio.customwidget.homescreen_widgets.AppWidetMetaDataBroadcastReceiver;
import in.obbelio.customwidget.homescreen_widgets.AppWidgetMetaDataService;
import in.obbelio.customwidget.homescreen_widgets.HomescreenWidgets;
import in.obbelio.customwidget.uccw_model.UccwSkinInfo;
import in.obbelio.customwidget.uccw_model.new_model.UccwPropertiesCollection;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkinMetaData;
import in.obbelio.customwidget.uccw_model.new_model.helper.Position;
import in.obbelio.customwidget.uccw_model.new_model.properties.BackgroundProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.HotspotProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.UccwObjectProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.WeatherImageProperties;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;

@RunWith(RobolectricTestRunner.class)
public class HomescreenWidgetsUpdateServiceTest {



    private Application app;
    /**
     * Shadow of the shared AppWidgetManager; getViewFor returns the views last applied to a widget
     * id.
     */
    private ShadowAppWidgetManager widgets;
    private int widgetId;

    @Before
    public void setUp() throws Exception {
        app = AndroidHost.start();
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        // With this on, every update inflates fresh views instead of reapplying onto the previous
        // ones, so nothing from an earlier update carries over.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        widgetId = widgets.createWidget(CustomWidget4x2.class, R.layout.layout_appwidget);
        // Written off explicitly; with it off, a tap on resizeView opens the editor instead of
        // using hotspot views.
        hotspotMode(false);
    }

    private void allFilesAccess(int mode) {
        // Sets the all-files access op for this app's uid and package; MODE_ERRORED makes the
        // update show the storage permission message instead of the skin.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    private void hotspotMode(boolean on) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_hotspots_mode", on).commit();
    }

    private File writeSkin() throws Exception {
        return writeSkin(100, 50);
    }

    /**
     * Builds a 20x20 hotspot at (x, y); type, uccwType and intent are passed straight to their
     * setters.
     */
    private static HotspotProperties hotspot(int type, int uccwType, String intent, int x, int y) {
        HotspotProperties hotspot = new HotspotProperties();
        hotspot.setType(type);
        hotspot.setUccwHotspotType(uccwType);
        hotspot.setIntent(intent);
        hotspot.setPosition(new Position(x, y));
        hotspot.setWidth(20);
        hotspot.setHeight(20);
        return hotspot;
    }

    /** A 400x200 skin with these objects. */
    private File writeSkin(UccwObjectProperties... skinObjects) throws Exception {
        UccwPropertiesCollection collection = new UccwPropertiesCollection();
        UccwSkinMetaData meta = new UccwSkinMetaData();
        meta.setWidth(400);
        meta.setHeight(200);
        collection.setMetaData(meta);
        collection.setBackgroundProperties(new BackgroundProperties());
        List<UccwObjectProperties> objects = new ArrayList<>();
        for (UccwObjectProperties object : skinObjects) {
            objects.add(object);
        }
        collection.setObjectPropertiesList(objects);
        // Every writeSkin overwrites the same test_skin.uccw in the files dir, so a test holds one
        // skin file at a time.
        File file = new File(app.getFilesDir(), "test_skin.uccw");
        MyApplication.jsonWriter.writeValue(file, collection);
        return file;
    }

    /** A 400x200 skin with a 200x100 dialer hotspot at (x, y). */
    private File writeSkin(int x, int y) throws Exception {
        // The 20x20 size from hotspot is widened to 200x100, half the skin in each direction.
        HotspotProperties dialer = hotspot(1, 3, null, x, y);
        dialer.setWidth(200);
        dialer.setHeight(100);
        return writeSkin(dialer);
    }

    private View update() {
        HomescreenWidgetsUpdateService service = Robolectric.setupService(HomescreenWidgetsUpdateService.class);
        // onHandleWork is called directly, so the update has finished by the time getViewFor reads
        // the widget's views.
        service.onHandleWork(new Intent().putExtra("app_widget_update_type", 1).putExtra("appWidgetId", widgetId));
        return widgets.getViewFor(widgetId);
    }

    private Intent tap(View widget, int viewId) {
        View view = widget.findViewById(viewId);
        // Checking VISIBLE first makes a tap on a hidden view fail the test instead of clicking it
        // silently.
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        // Null if the click started no activity.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void updateDrawsTheSkinAndTheTapOpensTheEditor() throws Exception {
        // setSkinInfoForId records the skin file for the widget id and, as the restart test shows,
        // also writes it to disk.
        MyApplication.homescreenWidgets.setSkinInfoForId(widgetId, writeSkin());
        View widget = update();

        ImageView image = widget.findViewById(R.id.imageView);
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
        // A 400x200 skin gives a 2:1 bitmap; only the ratio is checked, so the drawn scale may
        // vary.
        assertEquals(2.0, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth()
                / (double) ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight(), 0.01);
        Intent editor = tap(widget, R.id.resizeView);
        assertEquals(EditorActivity2.class.getName(), editor.getComponent().getClassName());

        // the editor opens on the widget's skin (it asks for all-files access first)
        File storage = ShadowEnvironment.addExternalDir("storage");
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary",
                storage, "Storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // With UccwService declared unbindable, the editor's bindService call for it returns false
        // in Robolectric.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, UccwService.class));
        EditorActivity2 activity = Robolectric.buildActivity(EditorActivity2.class, editor).setup().get();
        // The editor loads its skin in the background; the loop polls every 20 ms, up to about 20
        // s, until the live data holds the skin.
        for (int i = 0; i < 1000 && activity.getEditorViewModel().getEditorSkinLiveData().getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.getSkinInfo().getSkinFilePath().endsWith("test_skin.uccw"));
        assertEquals(400, activity.getEditorViewModel().getEditorSkinLiveData().getValue().skin.metaData.getWidth());
    }

    @Test
    public void widgetWithoutSkinSaysSo() {
        View widget = update();
        TextView label = widget.findViewById(R.id.tvLayoutLabel);
        assertEquals(View.VISIBLE, label.getVisibility());
        // No skin was set for this widget, so the update shows skin_corrupted in the label.
        assertEquals(app.getString(R.string.skin_corrupted), label.getText().toString());
    }

    @Test
    public void missingStoragePermissionAsksForIt() throws Exception {
        MyApplication.homescreenWidgets.setSkinInfoForId(widgetId, writeSkin());
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        View widget = update();
        TextView label = widget.findViewById(R.id.tvLayoutLabel);
        assertTrue(label.getText().toString().contains("storage permission"));
        // With access denied, the tap opens the app's launcher activity rather than the editor.
        Intent main = tap(widget, R.id.resizeView);
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                main.getComponent());
    }

    @Test
    public void skinOfAMissingSkinAppLeadsToItsStorePage() {
        // Put straight into mInfoMap because there is no skin file: the skin belongs to an app
        // package that is not installed.
        MyApplication.homescreenWidgets.mInfoMap.put(widgetId,
                UccwSkinInfo.apk("skin.uccw", "com.example.absent.skin"));
        View widget = update();
        assertEquals(app.getString(R.string.skin_apk_not_installed),
                ((TextView) widget.findViewById(R.id.tvLayoutLabel)).getText().toString());
        Intent helper = tap(widget, R.id.resizeView);
        assertEquals(PendingIntentsHelperActivity.class.getName(), helper.getComponent().getClassName());
        assertEquals(1, helper.getIntExtra("request_type", 0));
        assertEquals("com.example.absent.skin", helper.getStringExtra("pkg_name"));

        // the helper opens the store page of the skin app and closes
        PendingIntentsHelperActivity activity =
                Robolectric.buildActivity(PendingIntentsHelperActivity.class, helper).setup().get();
        assertEquals("market://details?id=com.example.absent.skin",
                shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hotspotBecomesATapOnceTheWidgetSizeIsKnown() throws Exception {
        hotspotMode(true);
        MyApplication.homescreenWidgets.setSkinInfoForId(widgetId, writeSkin());

        // size unknown: the whole widget is one tap that probes the size
        View widget = update();
        widget.findViewById(R.id.resizeView).performClick();
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The probe is the last broadcast sent and is addressed by component to
        // AppWidetMetaDataBroadcastReceiver.
        Intent probe = broadcasts.get(broadcasts.size() - 1);
        assertEquals(AppWidetMetaDataBroadcastReceiver.class.getName(), probe.getComponent().getClassName());
        // While the size is unknown, no hotspot view is shown.
        assertEquals(View.GONE, widget.findViewById(R.id.tvTouch1).getVisibility());

        // the probe service records the tapped widget's bounds: 800x200 holds the 2:1 skin at
        // 400x200, centred 200 px from the left, so the hotspot lands at (300, 50), 200x100
        AppWidgetMetaDataService service = Robolectric.setupService(AppWidgetMetaDataService.class);
        // The probe intent is reused with the widget id added and source bounds set, as a launcher
        // gives them on a tap; from the bounds only the 800x200 size is kept.
        Intent sized = new Intent(probe).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        sized.setSourceBounds(new Rect(40, 100, 840, 300));
        service.onHandleWork(sized);
        assertEquals(800, MyApplication.homescreenWidgets.mMetaMap.get(widgetId).getWidth());
        assertEquals(200, MyApplication.homescreenWidgets.mMetaMap.get(widgetId).getHeight());

        widget = update();
        assertHotspot(widget, 300, 50, 200, 100);
        Intent dial = tap(widget, R.id.tvTouch1);
        assertNotNull(dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
    }

    /**
     * tvhm1 pads the touch view into place, so its minimum width and height are the x and y
     * offsets, while tvTouch1's own minimum size is the hotspot's size.
     */
    private static void assertHotspot(View widget, int x, int y, int width, int height) {
        TextView padding = widget.findViewById(R.id.tvhm1);
        TextView touch = widget.findViewById(R.id.tvTouch1);
        assertEquals(x, padding.getMinWidth());
        assertEquals(y, padding.getMinHeight());
        assertEquals(width, touch.getMinWidth());
        assertEquals(height, touch.getMinHeight());
    }

    @Test
    public void hotspotsAreScaledIntoTheWidgetAndClippedToTheSkin() throws Exception {
        hotspotMode(true);
        // a 200x100 hotspot at (300, 150) reaches 100 px past the right and 50 px past the bottom
        MyApplication.homescreenWidgets.setSkinInfoForId(widgetId, writeSkin(300, 150));
        // a 200x400 widget holds the 2:1 skin at 200x100, centred 150 px from the top (scale 0.5)
        MyApplication.homescreenWidgets.putMeta(widgetId,
                new in.obbelio.customwidget.homescreen_widgets.HomescreenWidgets.HomescreenWidgetMeta(200, 400));
        // Scaled by 0.5, the hotspot starts at (150, 75) in the skin, which is 150 + 75 = 225 from
        // the widget top. Clipping leaves 400 - 300 = 100 by 200 - 150 = 50 skin px, which scales
        // to 50x25.
        assertHotspot(update(), 150, 150 + 75, 50, 25);
    }

    /**
     * Draws the view's background into a 20x20 bitmap and returns the centre pixel, so pressed and
     * unpressed states can be compared by alpha.
     */
    private static int middleOfBackground(View view) {
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        Drawable background = view.getBackground();
        background.setBounds(0, 0, 20, 20);
        background.draw(new Canvas(bitmap));
        return bitmap.getPixel(10, 10);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void hotspotsLeaveTheSkinSeenUntilPressed() throws Exception {
        hotspotMode(true);
        HotspotProperties oval = hotspot(1, 0, null, 30, 0);
        // The second hotspot, oval, gets setShape(1), so both shapes are checked.
        oval.setShape(1);
        MyApplication.homescreenWidgets.setSkinInfoForId(widgetId, writeSkin(hotspot(1, 0, null, 0, 0), oval));
        MyApplication.homescreenWidgets.putMeta(widgetId,
                new in.obbelio.customwidget.homescreen_widgets.HomescreenWidgets.HomescreenWidgetMeta(400, 200));
        View widget = update();

        for (int id : new int[]{R.id.tvTouch1, R.id.tvTouch2}) {
            View touch = widget.findViewById(id);
            // Unpressed, the centre is fully transparent so the skin shows through; pressed, it
            // must be partly see-through, with alpha strictly between 0 and 255.
            assertEquals(0, Color.alpha(middleOfBackground(touch)));
            touch.setPressed(true);
            int pressed = Color.alpha(middleOfBackground(touch));
            assertTrue(pressed > 0 && pressed < 255);
        }
    }

    @Test
    public void eachHotspotKindSendsItsIntent() throws Exception {
        hotspotMode(true);
        String launch = "intent:#Intent;action=android.intent.action.MAIN;"
                + "category=android.intent.category.LAUNCHER;component=com.example.app/.Main;end";
        String call = "intent:tel:123#Intent;action=android.intent.action.CALL_PRIVILEGED;end";
        // The hotspots sit 30 px apart along the top, and tvTouch1 to tvTouch5 follow their order
        // in the skin.
        MyApplication.homescreenWidgets.setSkinInfoForId(widgetId, writeSkin(
                hotspot(1, 0, null, 0, 0),
                hotspot(1, 4, null, 30, 0),
                hotspot(1, 5, null, 60, 0),
                hotspot(0, 0, launch, 90, 0),
                hotspot(2, 0, call, 120, 0)));
        MyApplication.homescreenWidgets.putMeta(widgetId,
                new in.obbelio.customwidget.homescreen_widgets.HomescreenWidgets.HomescreenWidgetMeta(400, 200));
        View widget = update();

        // The first three hotspots carry no intent, so their actions come from their uccwType; the
        // last two use the given intent URIs.
        assertEquals("android.intent.action.SHOW_ALARMS", tap(widget, R.id.tvTouch1).getAction());
        Intent newEvent = tap(widget, R.id.tvTouch2);
        assertEquals(Intent.ACTION_INSERT, newEvent.getAction());
        assertEquals(android.provider.CalendarContract.Events.CONTENT_URI, newEvent.getData());
        assertEquals("android.intent.action.POWER_USAGE_SUMMARY", tap(widget, R.id.tvTouch3).getAction());
        assertEquals("com.example.app", tap(widget, R.id.tvTouch4).getComponent().getPackageName());
        // a privileged call is sent as a plain call
        assertEquals(Intent.ACTION_CALL, tap(widget, R.id.tvTouch5).getAction());
    }

    @Test
    public void weatherHotspotTapQueuesAWeatherUpdate() throws Exception {
        hotspotMode(true);
        MyApplication.homescreenWidgets.setSkinInfoForId(widgetId, writeSkin(hotspot(1, 1, null, 0, 0)));
        MyApplication.homescreenWidgets.putMeta(widgetId,
                new in.obbelio.customwidget.homescreen_widgets.HomescreenWidgets.HomescreenWidgetMeta(400, 200));
        // Idling lets the click's handling on the main looper run before the job scheduler is
        // checked.
        update().findViewById(R.id.tvTouch1).performClick();
        ShadowLooper.idleMainLooper();
        // the job id every weather update is queued with
        assertEquals(WeatherUpdateService.class.getName(), shadowOf(app.getSystemService(JobScheduler.class))
                .getPendingJob(1002).getService().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aWidgetSkinFileKeepsTheAbsolutePathOfAPickedIconSet() throws Exception {
        // A skin file set on the widget (as UzipOpener does) is given the skin folder as base path;
        // a set the editor's picker copied is stored by its folder's absolute path.
        File set = new File(UccwFileUtils.INSTANCE.getWeatherIconsDir(), "green");
        set.mkdirs();
        Bitmap icon = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(new File(set, "clear.png"))) {
            icon.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        WeatherImageProperties weather = new WeatherImageProperties();
        weather.setPosition(new Position(0, 0));
        weather.setPath(set.getAbsolutePath());
        MyApplication.homescreenWidgets.setSkinInfoForId(widgetId, writeSkin(weather));

        Bitmap drawn = ((BitmapDrawable) ((ImageView) update().findViewById(R.id.imageView)).getDrawable()).getBitmap();
        // The pixel at one fortieth of the width and one twentieth of the height maps to skin
        // point (10, 10) at any scale, inside the icon at (0, 0) as long as it keeps its 40 px
        // size.
        assertEquals(Color.GREEN, drawn.getPixel(drawn.getWidth() / 40, drawn.getHeight() / 20));
    }

    @Test
    public void updateOfAllWidgetsDrawsThemForgetsRemovedOnesAndSetsTheNextMinuteAlarm() throws Exception {
        int second = widgets.createWidget(CustomWidget4x2.class, R.layout.layout_appwidget);
        File skin = writeSkin();
        MyApplication.homescreenWidgets.setSkinInfoForId(widgetId, skin);
        MyApplication.homescreenWidgets.setSkinInfoForId(second, skin);
        // a widget the launcher no longer has
        MyApplication.homescreenWidgets.setSkinInfoForId(9999, skin);

        HomescreenWidgetsUpdateService service = Robolectric.setupService(HomescreenWidgetsUpdateService.class);
        // Taken before the update, so the next-minute boundary is computed from a time no later
        // than the service's own now.
        long before = System.currentTimeMillis();
        // The all-widgets update carries no widget id; both real widgets get drawn and the unknown
        // id is dropped.
        service.onHandleWork(new Intent().putExtra("app_widget_update_type", HomescreenWidgetsUpdateService.updateTypeAll));

        for (int id : new int[]{widgetId, second}) {
            ImageView image = widgets.getViewFor(id).findViewById(R.id.imageView);
            assertTrue(image.getDrawable() instanceof BitmapDrawable);
        }
        assertFalse(MyApplication.homescreenWidgets.mInfoMap.containsKey(9999));

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        // second 0 of the next minute (the milliseconds of "now" stay)
        long nextMinute = (before / 60000 + 1) * 60000;
        // For example, before = 125400 ms gives 125400 / 60000 = 2, so nextMinute = 180000; the
        // trigger may keep the current milliseconds, hence the 1000 ms window.
        assertTrue(alarm.getTriggerAtMs() >= nextMinute && alarm.getTriggerAtMs() < nextMinute + 1000);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(UccwService.class.getName(), fired.getComponent().getClassName());
        assertEquals(1, fired.getIntExtra("type", 0));
    }

    @Test
    public void widgetKeepsItsSkinAfterTheAppRestarts() throws Exception {
        MyApplication.homescreenWidgets.setSkinInfoForId(widgetId, writeSkin());
        // a new process reads the widgets' skins back from their file
        MyApplication.homescreenWidgets = new HomescreenWidgets(app);
        // The new object's map comes only from the file, so a drawn bitmap shows setSkinInfoForId
        // had written the skin there.
        ImageView image = update().findViewById(R.id.imageView);
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
    }
}
