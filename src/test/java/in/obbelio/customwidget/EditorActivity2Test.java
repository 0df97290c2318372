/*
 * Robolectric tests that drive EditorActivity2 end to end. Before each test, setup registers a
 * primary emulated storage volume, allows the manage-external-storage app op, writes a small skin
 * JSON into the local skins folder and launches the editor through the same intent its start call
 * builds. Because the editor loads, draws and saves off the main thread, the open helper and most
 * tests poll with waitFor, which advances the main looper clock and sleeps between checks. Tests
 * read and change the live skin through the view model and drive menu items, navigation,
 * RecyclerView rows and dialogs. They then check results in memory, or on disk by inflating the
 * saved file again. The controller opened in setup is torn down after each test, and tests that
 * open further editors destroy them at their end.
 */
package in.obbelio.customwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.SystemClock;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowActivity;


import java.io.File;
import java.lang.reflect.Field;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import app.listeners.ViewClickDispatcher;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.RectangleItem;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.TextItem;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.items.WeatherIconItem;
import in.obbelio.customwidget.permisssions.PermissionsInfo;
import in.obbelio.customwidget.prefs.AppPrefs;
import in.obbelio.customwidget.util.MyIntentUtils;
import in.obbelio.customwidget.uccw_model.UccwSkinInflator;
import in.obbelio.customwidget.uccw_model.UccwSkinInfo;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.objects.Hotspot;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw_model.new_model.properties.BackgroundProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.HotspotProperties;
import in.obbelio.customwidget.ui_new.editor_activity.EditorBackgroundInfo;
import in.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorBaseAdapter;
import in.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorBaseFragment;
import in.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem;
import in.obbelio.customwidget.ui_new.editor_activity.fragments.start.StartFragmentViewModel;
import in.obbelio.customwidget.ui_new.editor_activity.fragments.start.skin_background.SkinBackgroundViewModel;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;

/**
 * The skin editor as the app starts it: a local skin file is opened, drawn, edited and saved; the
 * start page, the background pages and the saved images work on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class EditorActivity2Test {

    /**
     * A version_3 skin of 400 by 200 with no objects. Its width of 400 is the value tests expect
     * back after reloads and restores. anApkSkinIsReadFromItsSkinAppsProvider swaps the width text
     * to make a 300-wide variant.
     */
    private static final String SKIN =
            "{\"meta_data\":{\"name\":\"Sample\",\"skin_version\":\"version_3\",\"width\":400,"
                    + "\"height\":200,\"screen_width\":1080,\"screen_height\":1920,\"scale\":1.0},"
                    + "\"objects\":[]}";

    /**
     * Opened in setup and closed in close; tests that need a second editor build and destroy their
     * own controller.
     */
    private ActivityController<EditorActivity2> controller;
    private EditorActivity2 activity;
    /**
     * Names the local Sample.uccw file; savedSkin inflates it again to see what a save wrote to
     * disk.
     */
    private UccwSkinInfo skinInfo;

    @Before
    public void openEditor() throws Exception {
        // The editor opens only with all-files access (Android 11 and up).
        android.app.Application app = RuntimeEnvironment.getApplication();
        // A folder that is registered below as the primary, emulated, mounted storage volume, so
        // the storage manager reports such a volume to the editor.
        File storage = ShadowEnvironment.addExternalDir("storage");
        StorageVolume volume = new StorageVolumeBuilder("primary", storage, "Storage", Process.myUserHandle(),
                Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build();
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(volume);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // The file is written before the editor starts because the editor reads it while opening.
        // Its name matches the one given to UccwSkinInfo.local below.
        File skinFile = new File(UccwFileUtils.getLocalSkinsDir(), "Sample.uccw");
        try (FileOutputStream out = new FileOutputStream(skinFile)) {
            out.write(SKIN.getBytes(StandardCharsets.UTF_8));
        }
        skinInfo = UccwSkinInfo.local("Sample.uccw");
        // The widget service is not run here.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, UccwService.class));
        // open returns only once the skin is loaded and its preview drawn, so every test starts
        // from a shown skin.
        controller = open(skinInfo);
        activity = controller.get();
    }

    /** Starts the editor as OpenEditorCommand does from a screen, and waits for the skin's preview. */
    private static ActivityController<EditorActivity2> open(UccwSkinInfo info) throws Exception {
        // A plain activity acts as the caller, so the intent that start builds can be taken from
        // its started activities and replayed into a new editor.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        EditorActivity2.Companion.start(screen, info);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        ActivityController<EditorActivity2> editor =
                Robolectric.buildActivity(EditorActivity2.class, intent).setup();
        EditorActivity2 started = editor.get();
        // Loading and drawing finish off the main thread, so both the view model's skin and the
        // preview's drawable are polled for, not read at once.
        waitFor(() -> started.getEditorViewModel().getEditorSkinLiveData().getValue() != null
                && started.getBinding().editorImageView.getDrawable() != null);
        return editor;
    }

    @After
    public void close() throws Exception {
        if (controller != null) {
            // Runs the editor through pause, stop and destroy in that order, as the platform does
            // when it leaves a screen.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Polls up to 1500 rounds. Each round advances the main looper clock by 20 ms and then sleeps
     * 20 ms of real time, giving the condition about 30 s of each before the AssertionError.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1500; i++) {
            // The clock moves on with the wait, so debounced and delayed work comes due.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                // Any exception other than ConcurrentModificationException ends the wait at once
                // and fails the test.
                if (condition.call()) {
                    return;
                }
            } catch (java.util.ConcurrentModificationException stillChanging) {
                // The skin is being changed off the main thread; look again.
            }
            // The real sleep leaves worker threads time to progress between looper idles.
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met");
    }

    /**
     * The skin object the editor's view model holds, the same one it draws. Tests change it in
     * place, and this throws NullPointerException if no skin has been loaded yet.
     */
    private UccwSkin skin() {
        return activity.getEditorViewModel().getEditorSkinLiveData().getValue().skin;
    }

    /**
     * Reads the skin file from disk anew, so the result shows only what a save has written, never
     * unsaved in-memory edits.
     */
    private UccwSkin savedSkin() {
        return new UccwSkinInflator(activity).inflateSkin(skinInfo);
    }

    /**
     * Hands a menu item with this id straight to the activity's handler without showing the menu.
     */
    private void select(int itemId) {
        activity.onOptionsItemSelected(new RoboMenuItem(itemId));
    }

    /**
     * The page the editor's navigation host shows now, taken as the host's primary navigation
     * fragment.
     */
    private Fragment shownFragment() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_editor);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The row with this item id on the shown editor page, laid out and bound. */
    private View row(int id) throws Exception {
        ShadowLooper.idleMainLooper();
        // Posted work is run first. The wait then lasts until the adapter's current list holds the
        // id, because the list is submitted asynchronously.
        waitFor(() -> position(id) >= 0);
        RecyclerView list = ((EditorBaseFragment) shownFragment()).recyclerView;
        layout(list);
        // findViewHolderForAdapterPosition only finds holders that have been laid out, hence the
        // explicit layout above.
        return list.findViewHolderForAdapterPosition(position(id)).itemView;
    }

    /**
     * Returns -1 while the shown page is not an EditorBaseFragment or has no view yet, and also
     * when no item has this stable id; the first matching item wins.
     */
    private int position(int id) {
        Fragment fragment = shownFragment();
        if (!(fragment instanceof EditorBaseFragment) || fragment.getView() == null) return -1;
        List<EditorItem> items =
                ((EditorBaseAdapter) ((EditorBaseFragment) fragment).recyclerView.getAdapter()).getCurrentList();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItem().getStableId() == id) return i;
        }
        return -1;
    }

    /**
     * Measures and lays out at exactly 400 by 2000 pixels, so rows that fit in that height get
     * view holders without a real window.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 2000);
    }

    /**
     * The cast holds for the skin's background object, whose properties the background tests read
     * and set.
     */
    private BackgroundProperties background(UccwSkin skin) {
        return (BackgroundProperties) skin.background.properties;
    }

    /**
     * Opens the hotspots page, taps its floating button and waits until the skin holds a Hotspot.
     * If there are several, the last one in the object list is returned.
     */
    private UccwObject<?, ?> addHotspot() throws Exception {
        activity.getNavController().navigate(R.id.action_hotspots);
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.floatingActionButton).performClick();
        // Looked for without getHotspots: its sort would race the page's own add on a worker.
        UccwObject<?, ?>[] found = new UccwObject<?, ?>[1];
        waitFor(() -> {
            for (UccwObject<?, ?> object : skin().objects) {
                if (object instanceof Hotspot) found[0] = object;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void opensTheSkinFileAndShowsItsPreview() {
        // The preview bitmap must match the 400 by 200 size given in SKIN.
        Drawable preview = activity.getBinding().editorImageView.getDrawable();
        Bitmap bitmap = ((BitmapDrawable) preview).getBitmap();
        assertEquals(400, bitmap.getWidth());
        assertEquals(200, bitmap.getHeight());
        assertEquals(400, skin().metaData.getWidth());
    }

    @Test
    public void aRequestedPreviewIsDrawnOffTheMainThread() throws Exception {
        List<Thread> drawnOn = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Swaps in a canvas that records the thread of each drawColor call. The test relies on a
        // redraw calling drawColor on this canvas.
        skin().canvas = new Canvas(skin().bitmap) {
            @Override
            public void drawColor(int color, PorterDuff.Mode mode) {
                drawnOn.add(Thread.currentThread());
                super.drawColor(color, mode);
            }
        };
        activity.getEditorViewModel().requestUpdate(false);
        waitFor(() -> !drawnOn.isEmpty());
        // Passes only if the first recorded draw ran on a thread other than the main looper's.
        assertFalse(drawnOn.get(0) == Looper.getMainLooper().getThread());
    }

    @Test
    public void dragMovesTheSelectedObjectAndSaveWritesIt() throws Exception {
        UccwObject<?, ?> hotspot = addHotspot();
        // Selecting is asynchronous, so the wait ensures the drag below acts on the hotspot and
        // not on a stale selection.
        activity.getEditorViewModel().setEditObject(hotspot);
        waitFor(() -> activity.getEditorViewModel().getEditObjectLiveData().getValue() == hotspot);

        View preview = activity.getBinding().editorImageView;
        long now = SystemClock.uptimeMillis();
        // Both events use the same point, derived from the preview's laid-out size. The position
        // checked below therefore comes from mapping the view point to skin coordinates, not from
        // a distance moved.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                preview.getWidth() / 4f, preview.getHeight() / 2f, 0);
        MotionEvent move = MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE,
                preview.getWidth() / 4f, preview.getHeight() / 2f, 0);
        preview.dispatchTouchEvent(down);
        preview.dispatchTouchEvent(move);
        // The object goes to the skin point under the finger: a quarter of 400, half of 200.
        assertEquals(100, hotspot.properties.getPosition().x);
        assertEquals(100, hotspot.properties.getPosition().y);

        select(R.id.action_save_skin);
        // Saving runs off the main thread, so the file is inflated repeatedly until it holds the
        // hotspot.
        waitFor(() -> savedSkin().getHotspots().size() == 1);
        UccwObject<?, ?> saved = savedSkin().getHotspots().get(0);
        assertEquals(100, saved.properties.getPosition().x);
        assertEquals(100, saved.properties.getPosition().y);
    }

    @Test
    public void theBackgroundIsNotDraggable() throws Exception {
        activity.getEditorViewModel().setEditObject(skin().background);
        waitFor(() -> activity.getEditorViewModel().getEditObjectLiveData().getValue() != null);
        View preview = activity.getBinding().editorImageView;
        long now = SystemClock.uptimeMillis();
        MotionEvent move = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10f, 10f, 0);
        // The position is read before the move, so an equal value after it shows the move left the
        // background where it was.
        int x = skin().background.properties.getPosition().x;
        preview.dispatchTouchEvent(move);
        assertEquals(x, skin().background.properties.getPosition().x);
    }

    @Test
    public void aHotspotOfATypeIsSavedWithTheSkin() throws Exception {
        UccwObject<?, ?> hotspot = addHotspot();
        activity.getEditorViewModel().setEditObject(hotspot);
        waitFor(() -> activity.getEditorViewModel().getEditObjectLiveData().getValue() == hotspot);
        activity.getNavController().navigate(R.id.hotspot_editor_type_fragment);
        ShadowLooper.idleMainLooper();

        // The type page opens as a dialog. Its list is measured and laid out by hand so the row
        // holders exist to be clicked.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView types = dialog.findViewById(R.id.hotspot_types_list);
        // A measure spec of 0 is UNSPECIFIED with size 0, letting the list size itself before the
        // fixed layout below.
        types.measure(0, 0);
        types.layout(0, 0, 400, 2000);
        // The second row is "battery usage".
        types.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();

        HotspotProperties properties = (HotspotProperties) hotspot.properties;
        // The tapped row sets both type fields and the label in memory. Both type fields are
        // checked again after a save and reload below.
        assertEquals(1, properties.getType());
        assertEquals(5, properties.getUccwHotspotType());
        assertEquals(activity.getString(R.string.battery_usage), properties.getLabel());

        select(R.id.action_save_skin);
        waitFor(() -> savedSkin().getHotspots().size() == 1);
        HotspotProperties saved = (HotspotProperties) savedSkin().getHotspots().get(0).properties;
        assertEquals(1, saved.getType());
        assertEquals(5, saved.getUccwHotspotType());
    }

    @Test
    public void saveAsCopiesTheSkinUnderTheNewName() throws Exception {
        select(R.id.action_save_as);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.edit_text);
        name.setText("Copied");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The editor takes on the copy once it is written, so the skin info's name is polled until
        // it becomes Copied.
        waitFor(() -> "Copied".equals(activity.getSkinInfo().getSkinName()));
        assertTrue(new File(UccwFileUtils.getLocalSkinsDir(), "Copied.uccw").exists());
        // The original file stays, so save-as copies rather than renames.
        assertTrue(new File(UccwFileUtils.getLocalSkinsDir(), "Sample.uccw").exists());
    }

    @Test
    public void saveImageWritesAPngOfTheSkin() throws Exception {
        select(R.id.action_save_image);
        File dir = UccwFileUtils.INSTANCE.getImagesDir();
        // The editor opens the saved images once the PNG is written.
        waitFor(() -> activity.getNavController().getCurrentDestination().getId()
                == R.id.savedImagesFragment);
        // Exactly one file is expected, the PNG this save wrote. Its name begins with the skin
        // name and an underscore, and it decodes to the skin's 400 by 200.
        assertEquals(1, dir.listFiles().length);
        File image = dir.listFiles()[0];
        assertTrue(image.getName().startsWith("Sample_"));
        Bitmap bitmap;
        try (FileInputStream in = new FileInputStream(image)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        assertEquals(400, bitmap.getWidth());
        assertEquals(200, bitmap.getHeight());
    }

    @Test
    public void undoingUnsavedChangesReadsTheSkinFileAgain() throws Exception {
        // The width changes only in memory. Undoing then reloads from the file, whose width is
        // still 400, so the wait ends when 400 is back.
        skin().metaData.setWidth(300);
        select(R.id.action_save_changes);
        waitFor(() -> skin().metaData.getWidth() == 400);
    }

    @Test
    public void restoringAnApkSkinDropsItsEditedCopies() throws Exception {
        installSkinApp("org.example.skinapp", "clock.uccw", SKIN);
        UccwSkinInfo apkSkin = UccwSkinInfo.apk3("clock.uccw", "org.example.skinapp");
        // Gives the skin a widget id, so the copy file that getWidgetApkSkinFile names for it is
        // known before opening and can be checked after restore.
        apkSkin.widgetIdOfApkSkin = 7;
        File widgetCopy = UccwFileUtils.INSTANCE.getWidgetApkSkinFile(apkSkin, activity);
        ActivityController<EditorActivity2> editor = open(apkSkin);
        // A width of 300 differs from the provider's 400, so later reads can tell the saved copy
        // from the skin app's own file.
        editor.get().getEditorViewModel().getEditorSkinLiveData().getValue().skin.metaData.setWidth(300);
        editor.get().onOptionsItemSelected(new RoboMenuItem(R.id.action_save_skin));
        // Set once the save is written (the editor then shows "saved" and resets it to false).
        waitFor(() -> editor.get().getEditorViewModel().getSaveCompletedLiveData().getValue() != null);
        // This editor is destroyed before reopening, so the second editor reads the skin only from
        // what was saved.
        editor.pause().stop().destroy();
        // Opened again, the skin shows the saved edit; Restore brings back the skin app's own.
        ActivityController<EditorActivity2> again = open(apkSkin);
        EditorActivity2 reopened = again.get();
        assertEquals(300, reopened.getEditorViewModel().getEditorSkinLiveData().getValue().skin.metaData.getWidth());
        assertTrue(reopened.getMenu().findItem(R.id.action_restore_apk_skin).isVisible());
        reopened.onOptionsItemSelected(new RoboMenuItem(R.id.action_restore_apk_skin));
        // Restore must both delete the widget's copy and reload the width of 400 from the provider
        // before the wait ends.
        waitFor(() -> !widgetCopy.exists()
                && reopened.getEditorViewModel().getEditorSkinLiveData().getValue().skin.metaData.getWidth() == 400);
        again.pause().stop().destroy();
    }

    /** The skin provider of a skin app: serves the skin files it holds in the test's cache folder. */
    public static class SkinAppProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens, read only, the cache file named by the uri's last path segment.
            // getLastPathSegment returns the decoded segment, so a name with a space such as My
            // clock.uccw.jet still finds its file.
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), uri.getLastPathSegment()),
                    ParcelFileDescriptor.MODE_READ_ONLY);
        }
        /**
         * The remaining operations do nothing: they return null or 0.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Installs a version 3 skin app whose provider serves this skin under this file name. */
    private void installSkinApp(String pack, String fileName, String skin) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pack;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pack;
        info.applicationInfo.metaData = new Bundle();
        // The app's metadata carries 3 under this key, which marks it as a version 3 skin app.
        info.applicationInfo.metaData.putInt("in.obbelio.uccwtheme", 3);
        shadowOf(activity.getPackageManager()).installPackage(info);
        // Registers the provider under the package name plus this suffix. The test relies on the
        // editor asking that authority for the skin's files.
        Robolectric.buildContentProvider(SkinAppProvider.class).create(pack + ".uccw_skin_assets_provider");
        // The provider reads from the test application's own cache folder, so the skin is written
        // there under the given file name.
        try (FileOutputStream out = new FileOutputStream(new File(activity.getCacheDir(), fileName))) {
            out.write(skin.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void anApkSkinIsReadFromItsSkinAppsProvider() throws Exception {
        String pack = "org.example.skinapp";
        // A name with a space: only the file name is encoded on its way to the provider.
        installSkinApp(pack, "My clock.uccw.jet", SKIN.replace("\"width\":400", "\"width\":300"));
        ActivityController<EditorActivity2> editor = open(UccwSkinInfo.apk3("My clock.uccw.jet", pack));
        // A width of 300 can come only from the provider's copy, because the local Sample file
        // says 400.
        assertEquals(300, editor.get().getEditorViewModel().getEditorSkinLiveData().getValue().skin.metaData.getWidth());
        editor.pause().stop().destroy();
    }

    @Test
    public void anApkSkinCannotBeCopiedAndOnlyItsHotspotsMove() throws Exception {
        ActivityController<EditorActivity2> editor = open(UccwSkinInfo.apk("clock.uccw", "com.example.skinpack"));
        EditorActivity2 apkEditor = editor.get();
        // Save-as and share must be hidden for this skin.
        assertFalse(apkEditor.getMenu().findItem(R.id.action_save_as).isVisible());
        assertFalse(apkEditor.getMenu().findItem(R.id.action_share).isVisible());
        // The first object of the opened skin is selected. With it selected the preview has no
        // touch listener, so nothing can be dragged.
        UccwObject<?, ?> text = apkEditor.getEditorViewModel().getEditorSkinLiveData().getValue().skin.objects.get(0);
        apkEditor.getEditorViewModel().setEditObject(text);
        waitFor(() -> apkEditor.getEditorViewModel().getEditObjectLiveData().getValue() == text);
        assertNull(shadowOf(apkEditor.getBinding().editorImageView).getOnTouchListener());
        editor.pause().stop().destroy();
    }

    @Test
    public void removeBackgroundOpensTheBackgroundPageWhosePickedColourIsSaved() throws Exception {
        // Removing the background is expected to open the background page, where the row with id 4
        // is tapped.
        select(R.id.action_remove_background);
        row(4).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) shownFragment().requireView().findViewById(R.id.editText)).setText("ff0000");
        // Typing ff0000 sets the colour at once, before any save. The six hex digits yield opaque
        // red, stored as the decimal string of Color.RED.
        assertEquals(String.valueOf(Color.RED), background(skin()).getBackground());

        select(R.id.action_save_skin);
        waitFor(() -> String.valueOf(Color.RED).equals(background(savedSkin()).getBackground()));
    }

    @Test
    public void aPickedImageBecomesTheSkinBackground() throws Exception {
        row(StartFragmentViewModel.SKIN_BACKGROUND_BUTTON_ID).performClick();
        // Turning on the first row's switch sets the background mode to 1 and shows the image
        // rows.
        row(0).findViewById(R.id.x_toggle_item_switch).performClick();
        assertEquals(1, background(skin()).getMode());
        row(1).performClick();
        // The skin's folder is created before the result is delivered. The picked image is
        // expected to end up in a file named background_image.png that exists.
        UccwFileUtils.getLocalSkinFolder("Sample").mkdirs();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(pick);

        // A blank 40 by 20 PNG is written to the cache and returned as the picked file's uri.
        File png = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor(() -> background(skin()).getBackground().endsWith("background_image.png")
                && new File(background(skin()).getBackground()).exists());
        assertEquals(1, background(skin()).getMode());
    }

    @Test
    public void aPickedFileThatIsNoImageLeavesTheBackgroundAsItWas() throws Exception {
        row(StartFragmentViewModel.SKIN_BACKGROUND_BUTTON_ID).performClick();
        row(0).findViewById(R.id.x_toggle_item_switch).performClick();
        // Alpha is set to 100 before the pick, so an unchanged value afterwards shows the failed
        // pick wrote nothing.
        background(skin()).setAlpha(100);
        row(1).performClick();
        UccwFileUtils.getLocalSkinFolder("Sample").mkdirs();
        File text = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not an image".getBytes(StandardCharsets.UTF_8));
        }
        // The view model is taken from the shown fragment, so its saving state is the one the pick
        // result updates.
        SkinBackgroundViewModel model = new ViewModelProvider(shownFragment()).get(SkinBackgroundViewModel.class);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        // Only a saving value of false ends the wait; the initial null does not match
        // Boolean.FALSE.
        waitFor(() -> Boolean.FALSE.equals(model.getSaving().getValue()));
        // Nothing was written, so the user's transparency stays.
        assertEquals(100, background(skin()).getAlpha());
    }

    @Test
    public void anOptionsRowAppliesTheTappedButton() throws Exception {
        row(StartFragmentViewModel.SKIN_BACKGROUND_BUTTON_ID).performClick();
        row(0).findViewById(R.id.x_toggle_item_switch).performClick();
        // Showing the image rows checks the skin's own scale (the first button) and keeps it.
        assertEquals(0, background(skin()).getImageScaleType());
        // The second button sets scale type 1 and becomes the checked one.
        row(5).findViewById(R.id.x_options_item_button_2).performClick();
        assertEquals(1, background(skin()).getImageScaleType());
        // Left of the checked button: the unchecked one's event does not win.
        row(5).findViewById(R.id.x_options_item_button_1).performClick();
        assertEquals(0, background(skin()).getImageScaleType());
    }

    @Test
    public void theEditorBackgroundButtonsSelectWhatTheirLabelsSay() throws Exception {
        row(StartFragmentViewModel.EDITOR_BACKGROUND_ID).performClick();
        ShadowLooper.idleMainLooper();
        View page = shownFragment().requireView();
        clickLabelled(page, R.string.editor_background_wallpaper);
        // The choice is read back through EditorBackgroundInfo.load, so it is stored outside the
        // page.
        assertEquals(2, EditorBackgroundInfo.Companion.load(activity).getType());
        clickLabelled(page, R.string.editor_background_pattern);
        assertEquals(0, EditorBackgroundInfo.Companion.load(activity).getType());
    }

    /**
     * Fails unless exactly one view's text contains the label, since findViewsWithText matches by
     * case-insensitive containment. A label shared by two buttons would make the click ambiguous.
     */
    private static void clickLabelled(View page, int label) {
        ArrayList<View> found = new ArrayList<>();
        page.findViewsWithText(found, page.getContext().getString(label), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        found.get(0).performClick();
    }

    @Test
    public void theEditorBackgroundColourIsShownBehindThePreview() throws Exception {
        row(StartFragmentViewModel.EDITOR_BACKGROUND_ID).performClick();
        ShadowLooper.idleMainLooper();
        // The first material swatch is expected to paint the preview's background with exactly
        // this colour. The wait allows for the change arriving later.
        shownFragment().requireView().findViewById(R.id.material1).performClick();
        View preview = activity.getBinding().editorImageView;
        waitFor(() -> preview.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) preview.getBackground()).getColor() == Color.parseColor("#38383a"));
    }

    @Test
    public void theWidgetSizeRowResizesTheSkin() throws Exception {
        // The window gets focus once the editor is laid out; the editor's bottom edge bounds the height.
        activity.onWindowFocusChanged(true);
        row(StartFragmentViewModel.WIDGET_DIMENSIONS_ID).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText1)).setText("300");
        ((EditText) dialog.findViewById(R.id.editText2)).setText("150");
        // Confirming sets the skin to 300 by 150 at once. The preview bitmap and the row's summary
        // update later, so they are polled.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(300, skin().metaData.getWidth());
        waitFor(() -> ((BitmapDrawable) activity.getBinding().editorImageView.getDrawable())
                .getBitmap().getWidth() == 300);
        // The summary reads the width, " x ", then the height.
        waitFor(() -> "300 x 150".contentEquals(((TextView) row(StartFragmentViewModel.WIDGET_DIMENSIONS_ID)
                .findViewById(R.id.x_text_summary_item_summary)).getText()));
    }

    @Test
    public void moveAllObjectsShiftsEveryObject() throws Exception {
        // The rectangle is added straight to the skin's list, and its x is read before the offset
        // page changes it.
        UccwObject<?, ?> box = new RectangleItem("Rectangle", R.drawable.ic_add).buildObject(skin());
        skin().objects.add(box);
        int x = box.properties.getPosition().x;
        row(StartFragmentViewModel.OFFSET_OBJECTS_ID).performClick();
        ShadowLooper.idleMainLooper();
        shownFragment().requireView().findViewById(R.id.button3).performClick();
        // A press of button3 is expected to move the rectangle by one in x, so 0 would become 1.
        waitFor(() -> box.properties.getPosition().x == x + 1);
    }

    @Test
    public void theHotspotsSwitchTurnsHotspotModeOff() throws Exception {
        // Hotspot mode is on by default, so one tap of the switch turns it off in the stored
        // preferences.
        assertTrue(new AppPrefs(activity).isHotspotsMode());
        row(StartFragmentViewModel.HOTSPOTS_ID).findViewById(R.id.x_toggle_item_switch).performClick();
        assertFalse(new AppPrefs(activity).isHotspotsMode());
    }

    @Test
    public void aSavedImageIsSharedOpenedAndDeleted() throws Exception {
        select(R.id.action_save_image);
        waitFor(() -> activity.getNavController().getCurrentDestination().getId() == R.id.savedImagesFragment);
        RecyclerView list = shownFragment().requireView().findViewById(R.id.recyclerView);
        // The saved-images list fills asynchronously and must hold exactly the one PNG before its
        // row is laid out.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        layout(list);
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        File image = UccwFileUtils.INSTANCE.getImagesDir().listFiles()[0];
        // Coil draws the saved file into the row.
        ImageView thumbnail = item.findViewById(R.id.thumbnail);
        waitFor(() -> thumbnail.getDrawable() != null);

        item.findViewById(R.id.btnSecondaryAction).performClick();
        // The started intent carries the send intent in EXTRA_INTENT; the same holds for the edit
        // intent below.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared uri must open through the content resolver and yield as many bytes as the
        // file holds.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertEquals(image.length(), in.readAllBytes().length);
        }

        item.performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        // Tapping the row opens the same uri for editing that the share used.
        assertEquals(uri, edit.getData());

        item.findViewById(R.id.btnPrimaryAction).performClick();
        ShadowLooper.idleMainLooper();
        // actionMode is a private field of the page, read by reflection. Its title shows how many
        // images are selected.
        Field field = shownFragment().getClass().getDeclaredField("actionMode");
        field.setAccessible(true);
        android.view.ActionMode mode = (android.view.ActionMode) field.get(shownFragment());
        waitFor(() -> "1".contentEquals(mode.getTitle()));
        mode.getMenu().performIdentifierAction(R.id.delete, 0);
        // Deleting removes the file first; the adapter then drops the row, so each is awaited in
        // turn.
        waitFor(() -> !image.exists());
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void weatherAndCalendarTextsShowThePermissionButtonThatAsksForDeclaredPermissions() throws Exception {
        View button = activity.getBinding().btnGrantPermissions;
        // The skin has no objects at first, so the button must be hidden before any text is added.
        waitFor(() -> button.getVisibility() == View.GONE);
        skin().objects.add(new TextItem(activity, "Weather", 24).buildObject(skin()));
        skin().objects.add(new TextItem(activity, "Next event", 53).buildObject(skin()));
        // Adding objects to the list does not refresh the page by itself. notifySkinUpdated makes
        // the editor re-examine the skin and show the button.
        activity.getEditorViewModel().notifySkinUpdated();
        waitFor(() -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        List<String> asked = java.util.Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.contains("android.permission.ACCESS_COARSE_LOCATION"));
        assertTrue(asked.contains("android.permission.READ_CALENDAR"));
        // A device denies at once a permission the manifest does not declare.
        assertTrue(java.util.Arrays.asList(activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions).containsAll(asked));
    }

    @Test
    public void aWeatherIconShowsThePermissionButtonThatAsksForLocation() throws Exception {
        View button = activity.getBinding().btnGrantPermissions;
        waitFor(() -> button.getVisibility() == View.GONE);
        skin().objects.add(new WeatherIconItem(activity, "Weather icon", 0, 0).buildObject(skin()));
        activity.getEditorViewModel().notifySkinUpdated();
        waitFor(() -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        // The location permission must be among those asked for when the button is tapped.
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(java.util.Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains("android.permission.ACCESS_COARSE_LOCATION"));
    }

    @Test
    public void calendarAndContactsTextsNameTheirPermissions() throws Exception {
        View button = activity.getBinding().btnGrantPermissions;
        waitFor(() -> button.getVisibility() == View.GONE);
        skin().objects.add(new TextItem(activity, "Next event", 53).buildObject(skin()));
        skin().objects.add(new TextItem(activity, "Contact", 51).buildObject(skin()));
        activity.getEditorViewModel().notifySkinUpdated();
        waitFor(() -> button.getVisibility() == View.VISIBLE);
        // The click listener carries the PermissionsInfo it will act on, so the names can be read
        // without tapping the button.
        PermissionsInfo info = (PermissionsInfo) ((ViewClickDispatcher) shadowOf(button).getOnClickListener()).getArgument();
        // Calendar comes first, then contacts, joined by a comma and a space at the start of the
        // names.
        assertTrue(info.getPermissionNames().startsWith(
                activity.getString(R.string.calendar) + ", " + activity.getString(R.string.contacts)));
    }

    @Test
    public void aWidgetsEditIntentOpensItsSkin() throws Exception {
        // Maps widget 12 to the local skin, which the edit pending intent is built from.
        MyApplication.homescreenWidgets.mInfoMap.put(12, skinInfo);
        // getSavedIntent reads the intent inside the pending intent, which is then started
        // directly as a new editor.
        Intent edit = shadowOf(new MyIntentUtils().getEditSkinPendingIntent(activity, 12)).getSavedIntent();
        ActivityController<EditorActivity2> editor = Robolectric.buildActivity(EditorActivity2.class, edit).setup();
        waitFor(() -> editor.get().getEditorViewModel().getEditorSkinLiveData().getValue() != null);
        // The editor opened from a widget shows the same local skin, with its name and its width
        // of 400.
        assertEquals("Sample", editor.get().getSkinInfo().getSkinName());
        assertEquals(400, editor.get().getEditorViewModel().getEditorSkinLiveData().getValue().skin.metaData.getWidth());
        editor.pause().stop().destroy();
    }
}
