/*
 * Holds one editable skin in memory: a private copy of its UccwSkinInfo, size metadata, a
 * background object, an ordered list of drawable objects, and a reused bitmap and canvas. The init
 * block builds an empty skin, and applyPropertiesCollection then replaces the metadata, background
 * and objects from a properties collection. propertiesCollection goes the other way, feeding
 * duplicate, writeToFile, save and toString. renderBitmap and the hotspots getter both sort the
 * list under the instance lock. copySkinTo and save write files through UccwFileUtils, and
 * setSkinDirectory repoints the objects' file paths.
 */
package `in`.obbelio.customwidget.uccw_model.new_model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Environment
import android.text.TextPaint
import android.util.Log

import com.fasterxml.jackson.core.JsonGenerationException
import com.fasterxml.jackson.databind.JsonMappingException

import `in`.obbelio.customwidget.MyApplication
import `in`.obbelio.customwidget.image.ScaledBitmapUtils
import `in`.obbelio.customwidget.resource_getter.ResourceGetter
import `in`.obbelio.customwidget.resource_getter.ResourceGetterFactory
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.uccw_model.new_model.draw_behaviour.BackgroundDrawBehaviour
import `in`.obbelio.customwidget.uccw_model.new_model.objects.BackgroundObject
import `in`.obbelio.customwidget.uccw_model.new_model.objects.Hotspot
import `in`.obbelio.customwidget.uccw_model.new_model.objects.UccwObject
import `in`.obbelio.customwidget.uccw_model.new_model.objects.UccwObjectFactory
import `in`.obbelio.customwidget.uccw_model.new_model.properties.BackgroundProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.UccwObjectProperties
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import `in`.obbelio.customwidget.util.MyPaintUtils
import `in`.obbelio.customwidget.util.MyStringUtils

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.Locale

import org.apache.commons.io.FileUtils
import org.apache.commons.io.FilenameUtils
import org.apache.commons.lang3.StringUtils

class UccwSkin(context: Context?, skinInfo: UccwSkinInfo?) {
    @JvmField
    var context: Context
    @JvmField
    var skinInfo: UccwSkinInfo
    @JvmField
    var resourceGetter: ResourceGetter
    /**
     * Set once in init from the copied info: true only for apk and apk3 skins.
     */
    @JvmField
    var isApkBased = false
    @JvmField
    var metaData: UccwSkinMetaData
    @JvmField
    var background: BackgroundObject?
    @JvmField
    var objects: MutableList<UccwObject<*, *>>
    @JvmField
    var textPaint: TextPaint
    @JvmField
    var bitmap: Bitmap? = null
    @JvmField
    var canvas: Canvas? = null
    @JvmField
    var selectedObject: UccwObject<*, *>? = null
    @JvmField
    var isSaved = false
    @JvmField
    var skinLoaded = false

    /**
     * Passes the directory to the background and to every object. copySkinTo calls it only after
     * the files are copied into the new folder.
     */
    fun setSkinDirectory(directory: String?) {
        background!!.relocatePaths(directory)
        for (`object` in objects) {
            `object`.relocatePaths(directory)
        }
    }

    fun clearCanvas() {
        // CLEAR mode resets every pixel to transparent, so the previous render does not show
        // through. The canvas must exist first, or the !! throws.
        canvas!!.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
    }

    fun copySkinTo(skinName: String) {
        // Only local (0) and general local (2) skins can be copied; any other type just logs and
        // returns.
        if (!skinInfo.isLocalSkin && !skinInfo.isGeneralLocalSkin) {
            Log.d("uccw3.0", "in.obbelio.customwidget.uccw.new_model.UccwSkin.copyAsreturn")
            return
        }
        val folder = UccwFileUtils.getLocalSkinFolder(skinName)
        val paths = referencedFilePaths
        // Directories are copied under their base name and files under their own name, both into
        // the new folder. A failed copy is printed and the loop goes on to the next path.
        for (path in paths) {
            val file = File(path)
            if (file.isDirectory) {
                val destination = File(folder,
                        FilenameUtils.getBaseName(file.toString()))
                try {
                    FileUtils.copyDirectory(file, destination)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else {
                val destination = File(folder,
                        FilenameUtils.getName(file.toString()))
                try {
                    FileUtils.copyFile(file, destination)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        // The thumbnail is found by the current skin's name and stored under a name built from the
        // new skin name, so the copy gets its own thumbnail.
        val thumbnail = File(UccwFileUtils.getThumbnailPath(skinInfo.skinName))
        val destination = File(folder.toString(), UccwFileUtils.getThumbnailName(skinName))
        Log.d("uccw3.0", "in.obbelio.customwidget.uccw.new_model.UccwSkin.copyAs thumbnail: " + thumbnail + ", destination: " + destination)
        try {
            FileUtils.copyFile(thumbnail, destination)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The paths are repointed only after copying, and the JSON is then written to the new skin
        // file. The in-memory objects now refer to the copy, while skinInfo still describes the
        // original skin.
        setSkinDirectory(folder.toString())
        val skinFile = UccwFileUtils.getLocalSkinFile(skinName)
        writeToFile(skinFile)
    }

    fun drawBackground() {
        (background!!.drawBehaviour as BackgroundDrawBehaviour).draw(canvas!!)
    }

    fun duplicate(): UccwSkin? {
        return try {
            // Makes a deep copy through a JSON round trip of the properties collection, and any
            // IOException yields null. The new skin builds its own copy of skinInfo in its
            // constructor.
            val propertiesCollectionJson = MyApplication.jsonWriter.writeValueAsString(
                    propertiesCollection)
            val propertiesCollection = MyApplication.jsonReader
                    .forType(
                            UccwPropertiesCollection::class.java).readValue<UccwPropertiesCollection>(propertiesCollectionJson)
            val skin = UccwSkin(context, skinInfo)
            skin.applyPropertiesCollection(propertiesCollection)
            skin
        } catch (e: IOException) {
            null
        }
    }

    val hotspots: List<UccwObject<*, *>>
        @Synchronized get() {
            // Reading hotspots sorts the list and renumbers drawing order, so it changes object
            // properties. It holds the skin's lock, as renderBitmap does, so the main thread never
            // sorts the list while a render thread sorts or draws it.
            sortObjectsByDrawingOrder()
            // Only Hotspot instances are collected, in the drawing order just assigned.
            val result: MutableList<UccwObject<*, *>> = ArrayList()
            for (anObject: UccwObject<*, *> in objects) {
                if (anObject is Hotspot) {
                    result.add(anObject)
                }
            }
            return result
        }

    val propertiesCollection: UccwPropertiesCollection
        get() {
            // Gathers the metadata, the background properties and each object's properties in the
            // current list order. The background's properties must be BackgroundProperties, or the
            // cast throws ClassCastException.
            val collection = UccwPropertiesCollection()
            collection.metaData = metaData
            collection.setBackgroundProperties(
                    background!!.properties as BackgroundProperties)
            val list: MutableList<UccwObjectProperties?> = ArrayList()
            for (`object` in objects) {
                list.add(`object`.properties)
            }
            collection.objectPropertiesList = list
            return collection
        }

    val referencedFilePaths: List<String?>
        get() {
            // The HashSet drops repeated paths, so the order of the returned list is not fixed.
            // Entries naming this skin's own folder, and blank entries, are then removed. For
            // example, "/sd/Skins/clock/" becomes "/sd/skins/clock" and matches a folder
            // "/sd/skins/clock".
            val hashSet = HashSet<String?>()
            hashSet.addAll(background!!.getFilePaths())
            for (`object` in objects) {
                hashSet.addAll(`object`.getFilePaths())
            }
            val folder = UccwFileUtils.getLocalSkinFolder(skinInfo.skinName)
            val iterator = hashSet.iterator()
            while (iterator.hasNext()) {
                val path = iterator.next()
                val skinDirPath: String? = folder.toString()
                // paths are compared case-insensitively, ignoring a trailing separator
                val same = if (skinDirPath != null && path != null) {
                    val cleanedPath = StringUtils.removeEnd(path, File.separator).lowercase(Locale.getDefault())
                    val skinDir = StringUtils.removeEnd(skinDirPath, File.separator).lowercase(Locale.getDefault())
                    Log.d("uccw3.0", "in.obbelio.customwidget.uccw.UccwFileUtils.equalsSkinDirPath cleanedPath string: " + cleanedPath + ", skin dir: " + skinDir)
                    skinDir == cleanedPath
                } else {
                    false
                }
                if (same || MyStringUtils.isBlank(path)) {
                    iterator.remove()
                }
            }
            return ArrayList(hashSet)
        }

    @Synchronized
    fun renderBitmap(sendToListeners: Boolean): Bitmap? {
        // A new bitmap is made only when there is no canvas, the bitmap is missing or recycled, or
        // the metadata size changed; otherwise the same bitmap is cleared and redrawn. The order
        // matters: clear, then background, then the objects sorted by drawing order, so later
        // objects paint over earlier ones.
        if (needsNewBitmap()) {
            allocateBitmap()
        }
        clearCanvas()
        drawBackground()
        sortObjectsByDrawingOrder()
        for (`object` in objects) {
            if (`object` != null) {
                `object`.drawBehaviour!!.draw(canvas!!)
            }
        }
        if (sendToListeners) {
            // With sendToListeners the field itself is replaced by the scaled bitmap. If the
            // scaled size differs from metaData, the next call allocates a new bitmap.
            bitmap = ScaledBitmapUtils().getScaledBitmap(context, bitmap)
        }
        return bitmap
    }

    fun needsNewBitmap(): Boolean {
        if (canvas == null) {
            return true
        }
        if (bitmap == null || bitmap!!.isRecycled) {
            return true
        }
        val mustNewBitmapSize = (metaData.width != bitmap!!.width) ||
                (metaData.height != bitmap!!.height)
        return mustNewBitmapSize
    }

    /**
     * Tries an ARGB_8888 bitmap at the metadata size, and tries once more after an
     * OutOfMemoryError. An invalid size such as a width of 0, or two failures, falls back to a 400
     * by 300 bitmap. The canvas is rebuilt around whichever bitmap results.
     */
    fun allocateBitmap() {
        bitmap = null
        var newBitmap: Bitmap? = null
        try {
            newBitmap = Bitmap.createBitmap(metaData.width, metaData.height, Bitmap.Config.ARGB_8888)
        } catch (outOfMemoryError: OutOfMemoryError) {
            Log.d("uccw3.0", "getBitmapBase: outOfMemoryError: width - " + metaData.width + ", height - " + metaData.height)
            try {
                newBitmap = Bitmap.createBitmap(metaData.width, metaData.height, Bitmap.Config.ARGB_8888)
            } catch (e: IllegalArgumentException) {
            } catch (outOfMemoryError1: OutOfMemoryError) {
            }
        } catch (e: IllegalArgumentException) {
        }
        if (newBitmap == null) {
            newBitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        }
        bitmap = newBitmap
        canvas = Canvas((bitmap)!!)
    }

    fun updateSdcardRoot() {
        // Stores the current external storage root in the metadata, then clears the placeholder
        // text of the background and of every object.
        val sdCardPath = Environment.getExternalStorageDirectory().toString()
        metaData.setSDcardRootAddress(sdCardPath)
        background!!.clearPlaceholderText()
        for (`object` in objects) {
            `object`.clearPlaceholderText()
        }
    }

    fun save() {
        // A local skin gets its folder created first. A general local skin is saved through
        // saveSkin and the method returns. Apk and apk3 skins write to their local apk skin file.
        // Every other type writes JSON to the local skin path built from skinName.
        val saver = UccwSkinSaver(this)
        val skinInfo = this.skinInfo
        if (skinInfo.isLocalSkin) {
            UccwFileUtils.getLocalSkinFolder(saver.skin.skinInfo.skinName).mkdir()
        }
        var file = File(UccwFileUtils.getLocalSkinPath(skinInfo.skinName))
        if (!skinInfo.isApkSkin && !skinInfo.isApk3Skin) {
            if (skinInfo.isGeneralLocalSkin) {
                saver.saveSkin(skinInfo)
                return
            }
        } else {
            file = UccwFileUtils.getLocalApkSkinFile(saver.skin.context!!, skinInfo)
        }
        Log.d("uccw3.0", "UccwSkinSaver.save, file:" + file)
        saver.writeSkinFile(file, saver.skin.propertiesCollection)
    }

    fun writeToFile(fileToCreate: File?) {
        try {
            // An IOException is caught and dropped, so the caller gets no result either way.
            MyApplication.jsonWriter.writeValue(fileToCreate, propertiesCollection)
        } catch (e: IOException) {
        }
    }

    fun applyPropertiesCollection(propertiesCollection: UccwPropertiesCollection) {
        // Needs non-null metaData, and each properties entry must produce an object from the
        // factory; either null makes a !! throw. The objects list is cleared and refilled in the
        // collection's order.
        metaData = propertiesCollection.metaData!!
        background = UccwObjectFactory.createBackgroundObject(this, propertiesCollection.getBackgroundProperties())
        objects.clear()
        for (properties in propertiesCollection.objectPropertiesList) {
            objects.add(UccwObjectFactory.createObjectFromProperties(this, properties)!!)
        }
    }

    fun sortObjectsByDrawingOrder() {
        // Sorts with the objects' own compareTo, then renumbers the drawing order by position. For
        // example, three objects end up with orders 0, 1 and 2, whatever values they held before.
        Collections.sort(objects)
        var count = 0
        for (`object` in objects) {
            `object`.properties.setDrawingOrder(count++)
        }
    }

    override fun toString(): String {
        var s: String? = null
        try {
            s = MyApplication.jsonWriter.writeValueAsString(
                    propertiesCollection)
        } catch (e: JsonGenerationException) {
            e.printStackTrace()
        } catch (e: JsonMappingException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return "UccwSkin{" +
                "mSkinInfo=" + skinInfo +
                ", mUccwSkinMetaData=" + metaData +
                ", Objects=" + s + '}'
    }

    init {
        // A null context or skin info throws IllegalStateException. skinInfo is copied, so later
        // changes by the caller do not reach this skin, and resourceGetter is built from that
        // copy. The skin starts with default metadata, a background made from null properties and
        // no objects.
        if (context == null || skinInfo == null) {
            throw IllegalStateException("context or installedSkinInfo is null")
        }
        this.context = context
        this.skinInfo = skinInfo.makeCopy()
        resourceGetter = ResourceGetterFactory.create(context, this.skinInfo)
        isApkBased = this.skinInfo.isApkSkin || this.skinInfo.isApk3Skin
        metaData = UccwSkinMetaData()
        background = UccwObjectFactory.createBackgroundObject(this, null)
        objects = ArrayList()
        textPaint = MyPaintUtils.newTextPaint()
    }
}
