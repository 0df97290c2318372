/*
 * Holds the editor screen's state for one skin and turns edit requests into preview bitmaps, saved
 * files and navigation. loadSkin inflates a skin on the IO dispatcher, keeps it in
 * uccwSkinForEditor and posts it to editorSkin, and the methods that work on the current skin read
 * it back from one of those two. Preview work goes through a conflated channel: requestPreview
 * offers a timestamp or -1, and previewBitmap redraws the skin's shared bitmap for the newest
 * value only. Skin-change notices pass through a second conflated channel that is debounced.
 * Loading and saving tasks post showProgress true before their work and false after it.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.media.ThumbnailUtils
import android.net.Uri
import android.support.v4.media.session.MediaSessionCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import `in`.obbelio.customwidget.Main2Activity
import `in`.obbelio.customwidget.fragments_uccw.ImageFileUtils
import `in`.obbelio.customwidget.uccw_model.UccwSkinInflator
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkin
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkinForEditor
import `in`.obbelio.customwidget.uccw_model.new_model.objects.ImageObject
import `in`.obbelio.customwidget.uccw_model.new_model.objects.UccwObject
import `in`.obbelio.customwidget.uccw_model.new_model.properties.ImageProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.StandardAnalogClockProperties
import `in`.obbelio.customwidget.uccw_model.new_model.helper.Position
import `in`.obbelio.customwidget.new_ui.editor_activity.utils.ImageUtils
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import `in`.obbelio.customwidget.util.MyPaintUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The experimental coroutines opt-in is needed because the class uses ConflatedBroadcastChannel
 * and flatMapLatest.
 */
@ExperimentalCoroutinesApi
class EditorActivityViewModel(
    private val application: Application
) : AndroidViewModel(application) {

    val editorFlag = MutableLiveData<Boolean>()
    /**
     * Always set with postValue, because it is updated from background coroutines as well as from
     * the caller's thread.
     */
    val showProgress = MutableLiveData<Boolean>()
    /**
     * Posted true only by persistSkin(true), which means saveSkin reports a save and
     * saveSkinAndClose does not.
     */
    val skinSaved = MutableLiveData<Boolean>()

    /**
     * Receives the PNG file only when saveAsImage actually wrote a bitmap into it.
     */
    val savedImageFile = MutableLiveData<File>()
    /**
     * The value chooses the branch in previewBitmap. -1 asks for the edit-object highlight, and
     * any current time asks for a normal redraw, since a timestamp is never -1. Because the
     * channel is conflated, a burst of requests collapses to the newest one.
     */
    fun requestPreview(hightlightObject: Boolean = false) {
        previewRequestBroadCastChannel.offer(
            if (hightlightObject)
                -1
            else System.currentTimeMillis()
        )
    }



    /**
     * Posted from a background coroutine, so its value can lag behind uccwSkinForEditor for a
     * moment. Methods that read editorSkin.value quietly do nothing while it is still null.
     */
    val editorSkin = MutableLiveData<UccwSkinForEditor>()
    /**
     * The image-saving callbacks cast this object's properties to ImageProperties or
     * StandardAnalogClockProperties, so it must hold the matching object kind when they run.
     */
    val editObject = MutableLiveData<UccwObject<*, *>>()
    private val skinChangedChannel = ConflatedBroadcastChannel<Boolean>()
    /**
     * debounce(200) emits only after 200 ms pass with no new offer. For example, three
     * notifySkinChanged calls 50 ms apart yield a single true 200 ms after the last call.
     */
    val skinChanged = skinChangedChannel
        .asFlow()
        .debounce(200)
        .flatMapLatest {
            flow {
                emit(true)
            }
        }
        .asLiveData()

    val selectedObject = MutableLiveData<UccwObject<*, *>>()
    val selectedIndex = MutableLiveData<Int>()
    /**
     * Must stay declared above previewBitmap, because property initializers run in order and
     * previewBitmap's initializer reads this channel.
     */
    private val previewRequestBroadCastChannel = ConflatedBroadcastChannel<Long>()
    /**
     * flatMapLatest cancels the inner flow still running when a new request arrives, so a
     * highlight waiting in its 800 ms delay is dropped in favour of the newer preview. asLiveData
     * collects only while the LiveData is observed.
     */
    val previewBitmap = previewRequestBroadCastChannel.asFlow()
        .flowOn(Dispatchers.IO)
        .flatMapLatest { time ->
            MediaSessionCompat.e(application, "EditorActivityViewModel: $time")
            flow<Bitmap?> {
                if (time != -1L) {
                    // Hotspot mode is read from editorSkin, so a skin that has not been posted yet
                    // falls through to the plain redraw.
                    val drawHotspots = editorSkin.value?.uccwSkin?.drawHotspots ?: false
                    if (drawHotspots) {
                        // Each let block yields null when no skin is loaded, and that null is
                        // emitted as the preview.
                        val bitmap = uccwSkinForEditor?.let {
                            if (it.uccwSkin.needsNewBitmap()) {
                                it.uccwSkin.createNewBitmap()
                            }
                            it.uccwSkin.prepareCanvas()
                            MyPaintUtils.resetPaint(it.uccwSkin.paint, null)
                            it.uccwSkin.drawBackground()
                            for (uccwObject in it.uccwSkin.objects) {
                                uccwObject.painter.draw(it.uccwSkin.canvas)
                            }
                            // grey out everything drawn so far, then draw the hotspot objects on top in colour
                            val canvas = it.uccwSkin.canvas
                            val skinBitmap = it.uccwSkin.bitmap
                            val greyPaint = Paint()
                            val matrix = ColorMatrix()
                            // A saturation of 0 strips all colour, so redrawing the bitmap onto
                            // its own canvas through this filter turns the whole skin grey.
                            matrix.setSaturation(0.0f)
                            greyPaint.colorFilter = ColorMatrixColorFilter(matrix)
                            canvas.drawBitmap(skinBitmap, 0.0f, 0.0f, greyPaint)
                            MyPaintUtils.resetPaint(it.uccwSkin.paint, null)
                            // Only the hotspot objects are painted again, at full colour, over the
                            // greyed image.
                            for (uccwObject in it.uccwSkin.getHotspotObjects()) {
                                uccwObject.painter.draw(it.uccwSkin.canvas)
                            }
                            it.uccwSkin.bitmap
                        }
                        emit(bitmap)
                    } else {
                        // Plain mode resets the shared paint before the full draw, so no state
                        // left over from an earlier painter carries into it.
                        val bitmap = uccwSkinForEditor?.let {
                            MyPaintUtils.resetPaint(it.uccwSkin.paint, null)
                            it.uccwSkin.draw(false)
                            it.uccwSkin.bitmap
                        }
                        emit(bitmap)
                    }
                } else {
                    // show only the edited object for a moment, then the whole skin again
                    val uccwObject = editObject.value ?: return@flow
                    // Only the edit object is painted onto the freshly prepared canvas, so it
                    // appears alone.
                    val highlighted = uccwSkinForEditor?.let {
                        if (it.uccwSkin.needsNewBitmap()) {
                            it.uccwSkin.createNewBitmap()
                        }
                        it.uccwSkin.prepareCanvas()
                        MyPaintUtils.resetPaint(it.uccwSkin.paint, null)
                        uccwObject.painter.draw(it.uccwSkin.canvas)
                        it.uccwSkin.bitmap
                    }
                    emit(highlighted)
                    delay(800)
                    val wholeSkin = uccwSkinForEditor?.let {
                        MyPaintUtils.resetPaint(it.uccwSkin.paint, null)
                        it.uccwSkin.draw(false)
                        it.uccwSkin.bitmap
                    }
                    emit(wholeSkin)
                }
            }
        }.flowOn(Dispatchers.IO).asLiveData()

    /**
     * Assigned directly on the IO thread in loadSkin, unlike editorSkin, so drawing and saving can
     * use the skin as soon as it is inflated.
     */
    var uccwSkinForEditor: UccwSkinForEditor? = null

    companion object {
    }

    /**
     * A backup is inflated only when the caller says the skin exists and its backup file is
     * present. Cached files are deleted only for APK-based skins, and only when removeCachedFiles
     * is true. The preview and change notices are sent only after uccwSkinForEditor is set, so the
     * redraw sees the new skin.
     */
    fun loadSkin(context: Context, uccwSkinInfo: UccwSkinInfo, exists: Boolean, removeCachedFiles: Boolean) {

        showProgress.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            val skinInflator = UccwSkinInflator(context)
            val backupExists = exists && UccwFileUtils.getBackupFile(uccwSkinInfo).exists()
            if (removeCachedFiles && (uccwSkinInfo.isApkSkin() || uccwSkinInfo.isApk3Skin())) {
                UccwFileUtils.getCachedSkinFile(uccwSkinInfo, context).also { if (it.exists()) it.delete() }
                UccwFileUtils.getCachedSkinFolder(context, uccwSkinInfo).also { if (it.exists()) it.delete() }
            }
            val uccwSkin = if (backupExists) skinInflator.inflateFromBackup(uccwSkinInfo) else skinInflator.inflate(uccwSkinInfo)
            uccwSkinForEditor = UccwSkinForEditor(uccwSkin)
            editorSkin.postValue(uccwSkinForEditor)
            requestPreview()
            notifySkinChanged()
            showProgress.postValue(false)
        }
    }

    /**
     * Falls back to 1000 for each dimension the skin's metadata lacks. onSaved runs on the IO
     * thread after ImageUtils has written the file, and the preview is requested afterwards so the
     * redraw sees the new path.
     */
    fun saveImage(uri: Uri, imageFile: File, uccwSkin: UccwSkin, onSaved: (File) -> Unit) {

        showProgress.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {

            val width = uccwSkin.metaData?.width ?: 1000
            val height = uccwSkin.metaData?.height ?: 1000

            ImageUtils(application, uri, width, height, imageFile).save()
            onSaved(imageFile)
            requestPreview()
            showProgress.postValue(false)
        }
    }

    /**
     * Sets the image path on the given object directly, instead of on editObject.
     */
    fun saveImage(uri: Uri, imageFile: File, uccwSkin: UccwSkin, imageObject: ImageObject) {
        saveImage(uri, imageFile, uccwSkin) { file ->
            (imageObject.properties as ImageProperties).setPath(file.toString())
        }
    }

    fun saveImageForImageObject(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            val uccwSkin = editorSkin.value?.uccwSkin ?: return@launch
            // Strips every character outside A–Z, a–z and 0–9, so a segment like "image:1234"
            // becomes "image1234". It returns without saving when the URI has no last segment.
            val mediaName = uri.lastPathSegment?.replace("[^A-Za-z0-9]".toRegex(), "") ?: return@launch
            // The !! throws inside the coroutine if the skin has no folder.
            val imageFile = ImageFileUtils.getImageFile(uccwSkin.skinInfo.skinFolder!!, mediaName)
            saveImage(uri, imageFile, uccwSkin) {
                (editObject.value?.properties as ImageProperties?)?.setPath(it.toString())
            }
        }
    }

    fun saveAnalogClockHourImage(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            editorSkin.value?.uccwSkin?.let { uccwSkin ->
                val imageFile = ImageFileUtils.getImageFile(
                    uccwSkin.skinInfo.skinFolder!!,
                    "hour_hand" + System.currentTimeMillis()
                )
                saveImage(uri, imageFile, uccwSkin) {
                    (editObject.value?.properties as StandardAnalogClockProperties?)
                        ?.setHourHandImageAddress(it.toString())
                }
            }
        }
    }

    fun saveAnalogClockMinuteImage(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            editorSkin.value?.uccwSkin?.let { uccwSkin ->
                val imageFile = ImageFileUtils.getImageFile(
                    uccwSkin.skinInfo.skinFolder!!,
                    "minute_hand" + System.currentTimeMillis()
                )
                saveImage(uri, imageFile, uccwSkin) {
                    (editObject.value?.properties as StandardAnalogClockProperties?)
                        ?.setMinuteHandImageAddress(it.toString())
                }
            }
        }
    }

    /**
     * Saves and reports completion through skinSaved.
     */
    fun saveSkin(context: Context) {
        showProgress.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            persistSkin(true)
            showProgress.postValue(false)
        }
    }

    /**
     * Saves without posting skinSaved, then finishes the activity once the save has returned.
     */
    fun saveSkinAndClose(activity: Activity) {
        showProgress.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            persistSkin(false)
            showProgress.postValue(false)
            activity.finish()
        }
    }

    /**
     * Auto-saves, then starts the home activity on the main thread. FLAG_ACTIVITY_SINGLE_TOP
     * reuses that activity if it is already on top.
     */
    fun autoSaveAndGoToHome(context: Context) {
        showProgress.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            uccwSkinForEditor?.autoSave()
            showProgress.postValue(false)
            withContext(Dispatchers.Main) {
                val intent = Intent(context, Main2Activity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                context.startActivity(intent)
            }
        }
    }

    /**
     * The skin is written under the new name first. onCopied is called on the main thread only if
     * local info for "<name>.uccw" can be built.
     */
    fun copySkin(skinName: String, onCopied: (UccwSkinInfo) -> Unit) {
        showProgress.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            uccwSkinForEditor?.uccwSkin?.let {
                it.saveAs(skinName)
                withContext(Dispatchers.Main) {
                    UccwSkinInfo.local("$skinName.uccw")?.let { skinInfo ->
                        onCopied(skinInfo)
                    }
                }
            }
            showProgress.postValue(false)
        }
    }

    fun saveAsImage() {
        showProgress.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            uccwSkinForEditor?.uccwSkin?.let { uccwSkin ->
                val imageFile = UccwFileUtils.getSkinImageFile(uccwSkin.skinInfo)
                var saved = false
                try {
                    FileOutputStream(imageFile).use { stream ->
                        val bitmap = uccwSkin.draw(false)
                        if (bitmap != null) {
                            // Extracting a thumbnail at the bitmap's own size gives a separate
                            // bitmap of the same dimensions. The quality value has no effect for
                            // lossless PNG.
                            ThumbnailUtils.extractThumbnail(bitmap, bitmap.width, bitmap.height)
                                .compress(Bitmap.CompressFormat.PNG, 100, stream)
                            // The flag stays false when drawing returns null or either error is
                            // caught, so nothing is posted then.
                            saved = true
                        }
                    }
                } catch (ignored: IOException) {
                    // the image is simply not reported as saved
                } catch (ignored: NoClassDefFoundError) {
                    // the image is simply not reported as saved
                }
                if (saved)
                    savedImageFile.postValue(imageFile)
                showProgress.postValue(false)
            }
        }
    }

    /**
     * Runs on the caller's thread. Hotspots are switched off only for this draw, so the saved
     * bitmap never shows them, and the user's setting is restored straight afterwards. The backup
     * is deleted only after the bitmap is saved, and a new preview is requested because the draw
     * overwrote the shared bitmap.
     */
    fun persistSkin(informSkinSaved: Boolean) {
        uccwSkinForEditor?.let {
            it.uccwSkin.prepareForSave()
            val temp = it.uccwSkin.drawHotspots
            it.uccwSkin.drawHotspots = false
            MyPaintUtils.resetPaint(it.uccwSkin.paint, null)
            it.uccwSkin.draw(false)
            val bitmap = it.uccwSkin.bitmap
            it.uccwSkin.drawHotspots = temp
            UccwFileUtils.saveBitmap(bitmap, it.uccwSkin.skinInfo.skinFilePath)

            uccwSkinForEditor?.uccwSkin?.skinInfo?.let { skinInfo ->
                UccwFileUtils.getBackupFile(skinInfo).delete()
            }

            if (informSkinSaved)
                skinSaved.postValue(true)
            requestPreview()
        }
    }

    fun setDrawHotspots(drawHotspots: Boolean) {

        // The new setting takes effect on the next preview, which is requested at once.
        viewModelScope.launch(Dispatchers.Default) {

            editorSkin.value?.uccwSkin?.let {
                it.drawHotspots = drawHotspots
            }
            requestPreview()
        }
    }

    /**
     * The object is stored both on the skin and in editObject. requestPreview(true) then triggers
     * the highlight branch, which reads editObject.
     */
    fun setEditObject(uccwObject: UccwObject<*, *>?) {
        viewModelScope.launch(Dispatchers.Default) {
            editorSkin.value?.uccwSkin?.let {
                it.editObject = uccwObject
            }

            editObject.postValue(uccwObject)
            requestPreview(true)
        }
    }

    /**
     * Shifts every object by the given x and y, then redraws. Nothing happens when no skin has
     * been posted yet.
     */
    fun setAllObjectsOffset(position: Position) {
        viewModelScope.launch(Dispatchers.Default) {
            editorSkin.value?.let {
                it.offsetAllObjects(position.x, position.y)
                requestPreview()
            }
        }
    }


    /**
     * Offers to the debounced channel, so callers may fire this freely and observers still see at
     * most one true per quiet 200 ms.
     */
    fun notifySkinChanged() {
        skinChangedChannel.offer(true)
    }

    val editorBackgroundInfo = MutableLiveData<EditorBackgroundInfo>()

    /**
     * The background info is loaded on the Default dispatcher and posted, so this may be called
     * from any thread.
     */
    fun updateEditorBackground() {
        viewModelScope.launch(Dispatchers.Default) {
            editorBackgroundInfo.postValue(EditorBackgroundInfo.load(application))
        }
    }


    init {
        // Loads the editor background once when the view model is created, before any skin is
        // loaded.
        updateEditorBackground()
    }
}
