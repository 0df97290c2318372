/*
 * Holds one widget skin in memory, made of its metadata, a background object and a list of
 * drawable objects, and renders it onto one reusable bitmap and canvas. invalidate clears the
 * canvas, draws the background, sorts the objects and draws each of them. In edit mode,
 * setUccwObjectUnderEditOp builds two cached bitmaps on a worker thread, and invalidateWithCaches
 * paints the first cache, then the edited object, then the second cache over it. The canvas is
 * recreated whenever the metadata size no longer matches the bitmap. State goes to and from JSON
 * through UccwPropertiesCollection, which backs saving, deep copying and copying a local skin with
 * its resource files under a new name.
 */
package in.obbelio.customwidget.uccw.new_model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextPaint;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.databind.JsonMappingException;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.image.ScaledBitmapUtils;
import in.obbelio.customwidget.resource_getter.ResourceGetter;
import in.obbelio.customwidget.resource_getter.ResourceGetterFactory;
import in.obbelio.customwidget.uccw.UccwSkinFactory;
import in.obbelio.customwidget.uccw.UccwSkinInfo;
import in.obbelio.customwidget.uccw.new_model.helper.Position;
import in.obbelio.customwidget.uccw.new_model.objects.BackgroundObject;
import in.obbelio.customwidget.uccw.new_model.objects.Hotspot;
import in.obbelio.customwidget.uccw.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw.new_model.objects.UccwObjectFactory;
import in.obbelio.customwidget.uccw.new_model.properties.UccwObjectProperties;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;
import in.obbelio.customwidget.uccw_skins_helper.UccwUtils;
import in.obbelio.customwidget.util.MyPaintUtils;
import in.obbelio.customwidget.util.MyStringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

/**
 * Implements both metadata watchers so that, once edit mode registers it, a size change rebuilds
 * the canvas while a scale change needs no action.
 */
public class UccwSkin implements UccwSkinMetaData.DimensionsWatcher, UccwSkinMetaData.ScaleWatcher {

    /************************************* Fields declarations *************************************/

    @Nullable
    private Context context;
    /**
     * Supplies the width and height for the canvas bitmap and for turning move fractions into
     * pixels; setUccwPropertiesCollection replaces the whole object.
     */
    @NonNull
    private UccwSkinMetaData skinMetaData;
    @NonNull
    private UccwSkinInfo skinInfo;
    @Nullable
    private ResourceGetter resourceGetter;
    /**
     * True for either kind of APK skin when constructed, and can be overridden through
     * setLockedSkin.
     */
    private boolean lockedSkin;
    @Nullable
    BackgroundObject backgroundObject;
    @Nullable
    List<UccwObject> uccwObjects;

    /**
     * Object currently under edit. It is replaced by the factory's null object instead of null,
     * and it is the background object itself when the background is edited, which moveObject and
     * the cache thread test by identity.
     */
    @Nullable
    UccwObject objectForEdit;

    //canvas
    @Nullable
    Bitmap cacheBitmap1;
    /**
     * cacheBitmap1 is painted beneath the edited object and cacheBitmap2 on top of it in
     * invalidateWithCaches. Each is set to null while the cache thread rebuilds it, and the draw
     * code skips it when null or recycled.
     */
    @Nullable
    Bitmap cacheBitmap2;
    /**
     * Volatile so the drawing thread sees the flag raised before the cache thread starts and
     * lowered when it finishes. While it is true, invalidateWithCaches leaves the canvas alone.
     */
    volatile boolean cachesPending;
    /**
     * Draws into the bitmap created alongside it in recreateCanvas.
     */
    @Nullable
    Canvas canvas;
    @Nullable
    Bitmap bitmap;
    @Nullable
    private TextPaint paint;


    /**
     * Raised only while getThumbBitmap redraws, and exposed through isDrawWithoutHotspots.
     */
    private boolean drawWithoutHotspots;
    private boolean editMode;

    /**
     * The callback runs on the cache-building worker thread, not on the caller's thread.
     */
    public interface CachesMonitor {
        /**
         * Callback to notify the cache has been prepared.
         */
        void cacheRefreshed();
    }

    /************************************* Constructors *************************************/

    public void onDestroy() {
        // Drops every reference the skin holds. Any later invalidate or list access finds these
        // fields null, so this must be the last call on the skin.
        context = null;
        skinInfo = null;
        resourceGetter = null;
        skinMetaData = null;
        backgroundObject = null;
        uccwObjects.clear();
        uccwObjects = null;
        paint = null;
    }

    public UccwSkin(@Nullable Context context, @Nullable UccwSkinInfo installedSkinInfo) {
        // Both arguments are required; null is rejected here even though the parameters are marked
        // nullable.
        if (context == null || installedSkinInfo == null) {
            throw new IllegalStateException("context or installedSkinInfo is null");
        }
        this.context = context;
        this.skinInfo = installedSkinInfo.makeCopy();
        this.resourceGetter = ResourceGetterFactory.get(context, skinInfo);
        this.lockedSkin = skinInfo.isApkSkin() || skinInfo.isApk3Skin();
        this.skinMetaData = new UccwSkinMetaData();
        // Starts with a background made from null properties and an empty object list;
        // setUccwPropertiesCollection replaces both with loaded data.
        this.backgroundObject = UccwObjectFactory.getBackgroundObject
                (this, null);
        this.objectForEdit = UccwObjectFactory.getNullObject();
        this.uccwObjects = new ArrayList<>();
        this.paint = MyPaintUtils.getPaint();
    }

    /************************************* Public Methods *************************************/

    @Nullable
    public Context getContext() {
        return context;
    }

    @Nullable
    public TextPaint getPaint() {
        return paint;
    }

    /**
     * Returns the shared paint after resetting it with the given transfer mode, or with none when
     * null. The draw code calls this before bitmap draws so that a grayscale filter set earlier
     * does not carry over.
     */
    public TextPaint resetPaint(@Nullable PorterDuff.Mode mode) {
        return MyPaintUtils.resetPaint(getPaint(), mode);
    }

    /**
     * @param scaled if true, then scalled bitmap will be returned, otherwise bitmap as per
     *               absolute size will be returned
     * @return absolute or scaled bitmap as desired
     */
    @Nullable
    public synchronized Bitmap invalidate(boolean scaled) {
        // The canvas is recreated only when there is no canvas or bitmap, the bitmap is recycled,
        // or the metadata size changed. Otherwise the same bitmap is cleared and reused.
        if (isBitmapOutdated()) {
            recreateCanvas();
        }
        clearCanvas();
        drawBackground();
        // Sorting first means objects later in the sorted list paint over earlier ones, and it
        // renumbers every drawing order.
        sortObjects();
        for (UccwObject object : uccwObjects) {
            if (object != null) {
                object.getDrawBehaviour().draw(canvas);
            }
        }
        bitmap = getBitmap();
        // The scaled result replaces the bitmap field, so getBitmap returns it afterwards.
        if (scaled) {
            bitmap = new ScaledBitmapUtils().getScaledBitmap(context, bitmap);
        }
        return bitmap;
    }

    /**
     * Draws the object under edit over the cached bitmaps. Nothing is drawn while the caches
     * are being prepared.
     * @param ignoreCaches if true, caches will be ignored
     * @return Bitmap
     */
    @Nullable
    public synchronized Bitmap invalidateWithCaches(boolean ignoreCaches) {
        // While the caches are still being built, nothing is drawn and the previous bitmap is
        // returned unchanged.
        if (!cachesPending) {
            if (isBitmapOutdated()) {
                recreateCanvas();
            }
            clearCanvas();
            resetPaint(null);

            // With the caches ignored, only the edited object appears and the rest of the skin is
            // left out.
            if (ignoreCaches) {
                if (objectForEdit != null) {
                    objectForEdit.getDrawBehaviour().draw(canvas);
                }
            } else {
                if (cacheBitmap1 != null && !cacheBitmap1.isRecycled()) {
                    // When a hotspot is under edit, the part of the skin beneath it is drawn in
                    // grayscale.
                    if (objectForEdit instanceof Hotspot) {
                        MyPaintUtils.grayScale(paint);
                    }
                    canvas.drawBitmap(cacheBitmap1, 0, 0, paint);
                }
                if (objectForEdit != null) {
                    objectForEdit.getDrawBehaviour().draw(canvas);
                }
                // Reset here so the grayscale filter used for cacheBitmap1 does not also tint
                // cacheBitmap2.
                resetPaint(null);
                if (cacheBitmap2 != null && !cacheBitmap2.isRecycled()) {
                    canvas.drawBitmap(cacheBitmap2, 0, 0, paint);
                }
            }
        }
        return getBitmap();
    }

    /*************************************Sub Methods of Invalidate Methods  *************************************/

    /**
     * Draw the background of the skin.
     */
    final void drawBackground() {
        backgroundObject.getDrawBehaviour().draw(canvas);
    }

    /**
     * Example: metadata of 400x200 against a 400x150 bitmap gives true, so the next draw builds a
     * new 400x200 bitmap.
     */
    private boolean isBitmapOutdated() {
        return canvas == null
                || bitmap == null
                || bitmap.isRecycled()
                || skinMetaData.getWidth() != bitmap.getWidth()
                || skinMetaData.getHeight() != bitmap.getHeight();
    }

    private void recreateCanvas() {
        bitmap = null;
        bitmap = createCanvasBitmap();
        // Bitmap and canvas are replaced together so that drawing targets the new size.
        canvas = new Canvas(bitmap);
    }

    /**
     * First tries the metadata size. On OutOfMemoryError it clears the app's bitmap cache and
     * tries once more. An IllegalArgumentException, for example from a zero or negative width,
     * goes straight to a 400x300 bitmap, so a bitmap is returned unless that last allocation also
     * fails.
     */
    private Bitmap createCanvasBitmap() {
        Bitmap bitmap;

        try {
            bitmap = Bitmap.createBitmap(
                    skinMetaData.getWidth(), //width
                    skinMetaData.getHeight(), //height
                    Bitmap.Config.ARGB_8888);
            return bitmap;
        } catch (OutOfMemoryError e) {
            MyApplication.clearBitmapCache(); //Clear the cache
            try {
                bitmap = Bitmap.createBitmap(
                        skinMetaData.getWidth(), //width
                        skinMetaData.getHeight(), //height
                        Bitmap.Config.ARGB_8888);
                return bitmap;
            } catch (IllegalArgumentException | OutOfMemoryError e1) {
                //intentionally blank
            }
        } catch (IllegalArgumentException e) {
            //intentionally blank
        }
        // fallback size when the skin size cannot be allocated
        bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        return bitmap;
    }

    /**
     * Sorts the objects and renumbers their drawing order in the sorted sequence
     */
    final void sortObjects() {
        // Uses UccwObject's natural ordering, then rewrites drawing orders by position: three
        // objects become 0, 1 and 2 whatever their earlier values were.
        Collections.sort(uccwObjects);
        int i = 0;
        for (UccwObject object : uccwObjects) {
            object.getProperties().setDrawingOrder(i++);
        }
        new StringBuilder()
                .append("in.obbelio.customwidget.uccw.new_model.UccwSkin.sortUccwObjects: drawing orders:\n")
                .append(UccwUtils.drawingOrders(uccwObjects));
    }

    public void clearCanvas() {
        // Color 0 with Mode.CLEAR wipes every pixel to transparent, so the previous frame does not
        // show through.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
    }

    /**
     * @return bitmap
     */
    @Nullable
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Redraws only when there is no usable bitmap or a hotspot is under edit. Otherwise it returns
     * whatever was last drawn into the bitmap, which may be a composite made by
     * invalidateWithCaches.
     */
    public Bitmap getThumbBitmap() {

        if (null == bitmap || bitmap.isRecycled() ||
                objectForEdit instanceof Hotspot) {
            // The flag stays raised only for this redraw, so the drawing code can check
            // isDrawWithoutHotspots and leave hotspots out of the thumbnail.
            drawWithoutHotspots = true;
            invalidate(false);
            drawWithoutHotspots = false;
        }
        return bitmap;
    }

    public boolean isDrawWithoutHotspots() {
        return drawWithoutHotspots;
    }

    @Override
    public void dimensionsChanged() {
        // Called by the metadata in edit mode when the size changes; rebuilds the canvas at the
        // new size and discards the old drawing.
        recreateCanvas();
    }

    @Override
    public void scaleChanged() {
        //nothing to do on scale change
    }

    /**
     * Watchers are registered only when edit mode is switched on, and on the current metadata
     * object. setUccwPropertiesCollection replaces that object, so call this after loading.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (this.editMode) {
            skinMetaData.setDimensionsWatcher(this);
            skinMetaData.setScaleWatcher(this);
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Nullable
    public UccwSkinMetaData getMeta() {
        return skinMetaData;
    }

    public void setUccwSkinMetaData(@NonNull UccwSkinMetaData skinMetaData) {
        this.skinMetaData = skinMetaData;
    }


    @Nullable
    public BackgroundObject getBackgroundObject() {
        return backgroundObject;
    }

    public void setBackgroundObject(@Nullable BackgroundObject backgroundObject) {
        this.backgroundObject = backgroundObject;
    }


    /**
     * Builds a new list on each call, in the objects' current list order, which is not re-sorted
     * here.
     */
    @NonNull
    public List<UccwObjectProperties> getUccwObjectsProperties() {
        List<UccwObjectProperties> uccwObjectPropertiesList = new ArrayList<>();
        for (UccwObject uccwObject : uccwObjects) {
            uccwObjectPropertiesList.add(uccwObject.getProperties());
        }
        return uccwObjectPropertiesList;
    }


    @Nullable
    public List<UccwObject> getUccwObjects() {
        // Returns the field itself, so changes a caller makes to the list change what gets drawn.
        return uccwObjects;
    }


    @NonNull
    public List<UccwObject> getHotspotObjects() {
        // Sorting first returns hotspots in drawing order, and it also renumbers every object's
        // drawing order.
        sortObjects();
        List<UccwObject> hotspots = new ArrayList<>();
        for (UccwObject object : uccwObjects) {
            if (object instanceof Hotspot) {
                hotspots.add(object);
            }
        }
        return hotspots;
    }

    @Nullable
    public UccwObject getUccwObjectForEdit() {
        // Falls back to the null object so that callers never receive null.
        if (objectForEdit == null) {
            objectForEdit = UccwObjectFactory.getNullObject();
        }
        return objectForEdit;
    }


    /**
     * @param uccwObjectForEdit can be null, type can be any of the UccwObject interface
     * @param monitor           notified when the caches have been refreshed
     */
    public void setUccwObjectUnderEditOp(@Nullable UccwObject uccwObjectForEdit,
                                         final CachesMonitor monitor) {
        if (uccwObjectForEdit == null) {
            objectForEdit = UccwObjectFactory.getNullObject();
        } else {
            objectForEdit = uccwObjectForEdit;
        }
        //Do the more time consuming work in a background thread
        cachesPending = true;
        new Thread(new Runnable() {
            public final void run() {
                // invalidate and invalidateWithCaches are synchronized on this same skin, so
                // holding the lock keeps them off the shared canvas while the caches are built.
                synchronized (UccwSkin.this) {
                sortObjects();
                //Construct cache1
                cacheBitmap1 = null;
                // When the background itself is under edit, no lower cache is built and
                // cacheBitmap1 stays null, so only the edited background and cacheBitmap2 are
                // shown.
                if (objectForEdit != backgroundObject) {
                    clearCanvas();
                    drawBackground();
                    for (UccwObject object : uccwObjects) {
                        // Each object's drawCache1 decides what it contributes to the lower cache,
                        // given the edited object.
                        object.getDrawBehaviour().drawCache1(canvas, objectForEdit);
                    }
                    //Finally save
                    cacheBitmap1 = bitmap.copy(bitmap.getConfig(), false);
                }
                //Construct cache2
                cacheBitmap2 = null;
                clearCanvas();
                resetPaint(null);
                for (UccwObject object : uccwObjects) {
                    new StringBuilder()
                            .append("in.obbelio.customwidget.uccw.new_model.UccwSkin.prepareBitmapCache2: object: ")
                            .append(object.getProperties());
                    object.getDrawBehaviour().drawCache2(canvas, objectForEdit);
                }
                // Each cache is a snapshot copy of the shared canvas bitmap, which is cleared
                // again before the next use.
                cacheBitmap2 = bitmap.copy(bitmap.getConfig(), false);
                cachesPending = false;
                }

                //monitor
                if (monitor != null) {
                    // Runs after the lock is released, on this worker thread.
                    monitor.cacheRefreshed();
                }
            }
        }).start();
    }

    @NonNull
    public UccwSkinInfo getSkinInfo() {
        return skinInfo;
    }


    @NonNull
    public UccwPropertiesCollection getPropertiesCollection() {
        UccwPropertiesCollection uccwPropertiesCollection =
                new UccwPropertiesCollection();
        uccwPropertiesCollection.setMetaData(skinMetaData);
        // The background's properties are stored apart from the object list, under their own JSON
        // key.
        uccwPropertiesCollection.setBackgroundProperties(backgroundObject.getProperties());
        uccwPropertiesCollection.setObjectPropertiesList(getUccwObjectsProperties());
        return uccwPropertiesCollection;
    }

    public void setUccwPropertiesCollection(@NonNull UccwPropertiesCollection propertiesCollection) {

        // Replaces the metadata object, so watchers registered on the previous one no longer reach
        // this skin until setEditMode(true) is called again.
        skinMetaData = propertiesCollection.getMetaData();

        backgroundObject = UccwObjectFactory.getBackgroundObject
                (this, propertiesCollection.getBackgroundProperties());

        // Existing objects are discarded, and each loaded property set becomes a new object
        // through the factory, in the collection's order.
        uccwObjects.clear();

        for (UccwObjectProperties objectProperties : propertiesCollection.getObjectPropertiesList()) {
            uccwObjects.add(UccwObjectFactory.getUccwObject(this, objectProperties));
        }
    }

    public boolean isLockedSkin() {
        return lockedSkin;
    }

    public void setLockedSkin(boolean lockedSkin) {
        this.lockedSkin = lockedSkin;
    }


    public void setBackgroundForEdit() {
        objectForEdit = backgroundObject;
    }

    @Nullable
    public ResourceGetter getResourceGetter() {
        return resourceGetter;
    }


    /**
     * Returns true as soon as any object reports the property; the background is not checked.
     */
    public boolean hasProperty(int fpi) {
        for (UccwObject object : uccwObjects
                ) {
            if (object.hasProperty(fpi)) {
                return true;
            }
        }
        return false;
    }

    public void save() {
        new UccwSkinSaver(this).save();
    }

    public void autoSave() {
        new UccwSkinSaver(this).autoSave();
    }

    public void saveTo(File file) {
        try {
            // Every write failure is swallowed; a partly written file is removed, so the caller
            // can tell by the file's existence whether it was written.
            MyApplication.getJacksonWriterWithPrettyPrint().writeValue
                    (file, getPropertiesCollection());
        } catch (JsonGenerationException e) {
            // Deleting the file lets saveAs tell a failed write by the file being absent.
            file.delete();
        } catch (JsonMappingException e) {
            file.delete();
        } catch (IOException e) {
            file.delete();
        }
    }

    /**
     * Only local skins are handled. The skin info switches to the new name only if copyAs produced
     * the skin file: saving as "Clock" checks the local skin file for "Clock" and then points at
     * "Clock.uccw".
     */
    public void saveAs(String skinName) {
        if (skinInfo.isLocalSkin()) {
            copyAs(skinName);
            if (UccwFileUtils.getLocalSkinFile(skinName).exists()) {
                skinInfo = UccwSkinInfo.local(skinName + ".uccw");
            }
        }
    }

    /**
     * Order matters here. Resources are first copied using their current paths, then the paths are
     * rewritten to the new resources directory, and only then is the JSON written. This skin's own
     * objects keep the rewritten paths afterwards.
     */
    public void copyAs(String skinName) {
        if (skinInfo.isLocalSkin()) {

            File destinationResourcesDir = UccwFileUtils.getLocalSkinResourcesDir
                    (skinName);

            //copy image or font resources, if not inside skin resources directory
            for (String resourceAddress : getResourceAddresses()) {
                File resourceFile = new File(resourceAddress);
                new StringBuilder()
                        .append("in.obbelio.customwidget.uccw.new_model.UccwSkin.copyResourcesIn file: ")
                        .append(resourceFile);
                // A directory resource is copied under its base name and a file under its full
                // name, both into the new skin's resources directory. A failed copy is printed and
                // the loop goes on to the next resource.
                if (resourceFile.isDirectory()) {
                    try {
                        File destination = new File(destinationResourcesDir,
                                FilenameUtils.getBaseName(resourceFile.toString()));
                        new StringBuilder()
                                .append("in.obbelio.customwidget.uccw.new_model.UccwSkin.copyResourcesIn: destination: ")
                                .append(destination);
                        FileUtils.copyDirectory(resourceFile, destination);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        File destinationFile = new File(destinationResourcesDir,
                                FilenameUtils.getName(resourceFile.toString()));
                        new StringBuilder()
                                .append("in.obbelio.customwidget.uccw.new_model.UccwSkin.copyResourcesIn: destination file: ")
                                .append(destinationFile);
                        FileUtils.copyFile(resourceFile, destinationFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            //Copy the thumbnail
            //source thumbnail
            File sourceThumbnailFile =
                    new File(UccwFileUtils.getLocalSkinThumbnailPath(getSkinInfo().getSkinName()));
            // The thumbnail takes the new skin's name and is stored in the new resources
            // directory.
            File saveAsThumbnailFile = new File(destinationResourcesDir.toString(),
                    UccwFileUtils.getThumbnailNameWithExtension(skinName));
            new StringBuilder()
                    .append("in.obbelio.customwidget.uccw.new_model.UccwSkin.copyAs thumbnail: ")
                    .append(sourceThumbnailFile)
                    .append(", destination: ")
                    .append(saveAsThumbnailFile);
            try {
                FileUtils.copyFile(sourceThumbnailFile, saveAsThumbnailFile);
            } catch (IOException e) {
                e.printStackTrace();
            }

            //Change the resource paths
            changeResourcePathsTo(destinationResourcesDir.toString());
            // Written last so the JSON holds the rewritten paths. If writing fails, saveTo deletes
            // the file, and saveAs then leaves the skin info unchanged.
            saveTo(UccwFileUtils.getLocalSkinFile(skinName));
        }
    }

    public void makeResourcesPathCorrections() {
        // APK-based skins keep their resource paths as they are; only the other skins have their
        // properties corrected.
        if (!skinInfo.isApkSkin() && !skinInfo.isApk3Skin()) {
            backgroundObject.makeCorrectionsInProperties();
            new StringBuilder()
                    .append("in.obbelio.customwidget.uccw.new_model.UccwSkin.makeResourcesPathCorrections: uccw objects: ")
                    .append(uccwObjects.size());
            for (UccwObject uccwObject : uccwObjects) {
                uccwObject.makeCorrectionsInProperties();
            }
        }
    }

    @Nullable
    public UccwSkin getCopy() {
        UccwSkin uccwSkinCopy;
        try {
            String jsonPropertiesCollection = MyApplication
                    .getJacksonWriterWithPrettyPrint().writeValueAsString(getPropertiesCollection());
            UccwPropertiesCollection newCollection = MyApplication
                    .getJacksonReader().withType(UccwPropertiesCollection.class)
                    .readValue(jsonPropertiesCollection);
            uccwSkinCopy = new UccwSkin(context, skinInfo);
            uccwSkinCopy.setUccwPropertiesCollection(newCollection);
        } catch (JsonGenerationException e) {
            return null;
        } catch (JsonMappingException e) {
            return null;
        } catch (IOException e) {
            return null;
        }
        return uccwSkinCopy;
    }

    /**
     * The fractions are of the skin size and truncated to whole pixels: 0.25 on a 400-wide skin
     * puts x at 100. Returns false without changing anything when the background is under edit or
     * objectForEdit is null.
     */
    public boolean moveObject(double xFraction, double yFraction) {
        if (objectForEdit == null || objectForEdit == backgroundObject) {
            return false;
        }
        int xFromLeft = (int) (xFraction * skinMetaData.getWidth());
        int yFromTop = (int) (yFraction * skinMetaData.getHeight());
        Position position = objectForEdit.getProperties().getPosition();
        position.setX(xFromLeft);
        position.setY(yFromTop);
        return true;
    }

    /**
     * Applies the same offset pair to every object's position; the background is not touched.
     */
    public void setAllObjectsOffset(int xOffset, int yOffset) {
        for (UccwObject object : uccwObjects) {
            Position position = object.getProperties().getPosition();
            position.setXOffset(xOffset);
            position.setYOffset(yOffset);
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Includes the full pretty-printed JSON, so the text can be long, and it reads "null" when
        // serialization fails.
        return "UccwSkin{" +
                "mSkinInfo=" + skinInfo +
                ", mUccwSkinMetaData=" + skinMetaData +
                ", Objects=" + toJsonString(true) +
                '}';
    }

    @Nullable
    public String toJsonString(boolean withPrettyPrint) {
        String json;
        try {
            json = withPrettyPrint ? MyApplication
                    .getJacksonWriterWithPrettyPrint().writeValueAsString(getPropertiesCollection()) :
                    MyApplication
                            .getJacksonWriter().writeValueAsString(getPropertiesCollection());
        } catch (JsonGenerationException e) {
            e.printStackTrace();
            return null;
        } catch (JsonMappingException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    /************************************* Static Methods *************************************/

    public static UccwSkin skinNotInstalled
            (@NonNull Context context, UccwSkinInfo skinInfo) {
        // Builds a placeholder skin that shows the "tap to install" string for a skin that is not
        // installed.
        return UccwSkinFactory.
                messageUccwSkin(context, skinInfo, context.getString(R.string.tap_to_install_skin));
    }

    /************************************* Resource and Memory Usage Stats *************************************/

    /**
     * @return A String representation of memory used by skin
     */
    @NonNull
    public String getMemoryUsage() {
        // Sums each object's reported usage and divides by 1000 with integer division, so 2,500
        // bytes shows as 2. The background is not counted.
        int numberOfBytes = 0;
        for (UccwObject object : uccwObjects) {
            numberOfBytes += object.getMemoryUsage();
        }
        StringBuilder builder = new StringBuilder();
        builder.append("Number of objects: ").append(uccwObjects.size())
                .append(", approx. memory (KiloBytes): ").append(numberOfBytes / 1000);
        return builder.toString();
    }

    @NonNull
    public List<String> getResourceAddresses() {
        // The set removes duplicate paths shared by several objects, including the background.
        Set<String> resourceAddresses = new HashSet<>();
        resourceAddresses.addAll(backgroundObject.getResourceAddresses());
        for (UccwObject uccwObject : uccwObjects) {
            resourceAddresses.addAll(uccwObject.getResourceAddresses());
        }
        File skinResourcesDir = UccwFileUtils.getLocalSkinResourcesDir(getSkinInfo().getSkinName());
        new StringBuilder()
                .append("in.obbelio.customwidget.uccw.new_model.UccwSkin.getResourceAddresses: skin dir: ")
                .append(skinResourcesDir);
        Iterator<String> iterator = resourceAddresses.iterator();
        while (iterator.hasNext()) {
            String resourceAddress = iterator.next();
            // Drops paths equal to this skin's own resources directory and blank paths, leaving
            // the resources that copyAs has to copy.
            if (UccwFileUtils.equalsSkinDirPath(skinResourcesDir.toString(), resourceAddress)
                    //remove the resources paths which are equal to the skin folder
                    || MyStringUtils.isEmptyOrContainsOnlySpaces(resourceAddress) //remove blank resource paths
                    ) {
                iterator.remove();
            }
        }
        return new ArrayList<>(resourceAddresses);
    }

    public void changeResourcePathsTo(String newPath) {
        // The background's paths are rewritten first, then each object's, to point under newPath.
        backgroundObject.changeResourcePathsTo(newPath);
        for (UccwObject object : uccwObjects) {
            object.changeResourcePathsTo(newPath);
        }
    }

    /**
     * Adds the given prefix to the resource paths
     *
     * @param localSdCardPath the prefix to add
     */
    public void addPrefixToResourcePath(String localSdCardPath) {
        backgroundObject.addPrefixToResourcePath(localSdCardPath);
        for (UccwObject object : uccwObjects) {
            object.addPrefixToResourcePath(localSdCardPath);
        }
    }

    public void prepareForExport() {
        // Records the device storage root in the metadata, then lets the background and each
        // object prepare itself for export.
        skinMetaData.setSDcardRootAddress(UccwFileUtils.getSDCardRootPath());
        backgroundObject.prepareForExport();
        for (UccwObject object : uccwObjects) {
            object.prepareForExport();
        }
    }
}
