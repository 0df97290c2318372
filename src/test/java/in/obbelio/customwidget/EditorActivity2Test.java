package in.obbelio.customwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Process;
import android.os.SystemClock;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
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

import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import in.obbelio.customwidget.uccw_model.UccwSkinInflator;
import in.obbelio.customwidget.uccw_model.UccwSkinInfo;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw_model.new_model.properties.HotspotProperties;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;

/**
 * Waits in src/test/pending until EditorActivity2 and its cycle are in the build; then it moves to
 * src/test/java unchanged. It passed in a trial build of all parts merged.
 *
 * The skin editor as the app starts it: a local skin file is opened, drawn, edited and saved.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class EditorActivity2Test {

    private static final String SKIN =
            "{\"meta_data\":{\"name\":\"Sample\",\"skin_version\":\"version_3\",\"width\":400,"
                    + "\"height\":200,\"screen_width\":1080,\"screen_height\":1920,\"scale\":1.0},"
                    + "\"objects\":[]}";

    private ActivityController<EditorActivity2> controller;
    private EditorActivity2 activity;
    private UccwSkinInfo skinInfo;

    @Before
    public void openEditor() throws Exception {
        // The editor opens only with all-files access (Android 11 and up).
        android.app.Application app = RuntimeEnvironment.getApplication();
        File storage = ShadowEnvironment.addExternalDir("storage");
        StorageVolume volume = new StorageVolumeBuilder("primary", storage, "Storage", Process.myUserHandle(),
                Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build();
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(volume);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        File skinFile = new File(UccwFileUtils.getLocalSkinsDir(), "Sample.uccw");
        try (FileOutputStream out = new FileOutputStream(skinFile)) {
            out.write(SKIN.getBytes(StandardCharsets.UTF_8));
        }
        skinInfo = UccwSkinInfo.local("Sample.uccw");
        // The widget service is not run here.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, UccwService.class));
        Intent intent = new Intent(app, EditorActivity2.class).putExtra("stskmt", skinInfo);
        controller = Robolectric.buildActivity(EditorActivity2.class, intent).setup();
        activity = controller.get();
        waitFor(() -> activity.getEditorViewModel().getEditorSkinLiveData().getValue() != null
                && activity.getBinding().editorImageView.getDrawable() != null);
    }

    @After
    public void close() throws Exception {
        // The application sets Picasso's singleton on every start; the class outlives one test.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met");
    }

    private UccwSkin skin() {
        return activity.getEditorViewModel().getEditorSkinLiveData().getValue().skin;
    }

    private UccwSkin savedSkin() {
        return new UccwSkinInflator(activity).inflateSkin(skinInfo);
    }

    private void select(int itemId) {
        activity.onOptionsItemSelected(new RoboMenuItem(itemId));
    }

    private UccwObject<?, ?> addHotspot() throws Exception {
        activity.getNavController().navigate(R.id.action_hotspots);
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.floatingActionButton).performClick();
        waitFor(() -> !skin().getHotspots().isEmpty());
        return skin().getHotspots().get(0);
    }

    @Test
    public void opensTheSkinFileAndShowsItsPreview() {
        Drawable preview = activity.getBinding().editorImageView.getDrawable();
        Bitmap bitmap = ((BitmapDrawable) preview).getBitmap();
        assertEquals(400, bitmap.getWidth());
        assertEquals(200, bitmap.getHeight());
        assertEquals(400, skin().metaData.getWidth());
    }

    @Test
    public void dragMovesTheSelectedObjectAndSaveWritesIt() throws Exception {
        UccwObject<?, ?> hotspot = addHotspot();
        activity.getEditorViewModel().setEditObject(hotspot);
        waitFor(() -> activity.getEditorViewModel().getEditObjectLiveData().getValue() == hotspot);

        View preview = activity.getBinding().editorImageView;
        long now = SystemClock.uptimeMillis();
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

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView types = dialog.findViewById(R.id.hotspot_types_list);
        types.measure(0, 0);
        types.layout(0, 0, 400, 2000);
        // The second row is "battery usage".
        types.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();

        HotspotProperties properties = (HotspotProperties) hotspot.properties;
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
        waitFor(() -> "Copied".equals(activity.getSkinInfo().getSkinName()));
        assertTrue(new File(UccwFileUtils.getLocalSkinsDir(), "Copied.uccw").exists());
        assertTrue(new File(UccwFileUtils.getLocalSkinsDir(), "Sample.uccw").exists());
    }

    @Test
    public void saveImageWritesAPngOfTheSkin() throws Exception {
        select(R.id.action_save_image);
        File dir = UccwFileUtils.INSTANCE.getImagesDir();
        waitFor(() -> dir.listFiles() != null && dir.listFiles().length == 1);
        File image = dir.listFiles()[0];
        assertTrue(image.getName().startsWith("Sample_"));
        Bitmap bitmap;
        try (FileInputStream in = new FileInputStream(image)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        assertEquals(400, bitmap.getWidth());
        assertEquals(200, bitmap.getHeight());
        waitFor(() -> activity.getNavController().getCurrentDestination().getId()
                == R.id.savedImagesFragment);
    }
}
