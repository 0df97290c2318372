/*
 * Keeps the skin being edited and runs its loading, saving, image import and image export on
 * background coroutines, setting loadingLiveData true before each such job and false after it.
 * Rendering is driven by requests: requestUpdate puts either -1 or a timestamp into a conflated
 * channel, and bitmapLiveData turns the newest request into a rendered bitmap on the IO
 * dispatcher. Edits call requestUpdate once they have changed the skin. notifySkinUpdated feeds a
 * second, debounced channel for coarser "skin changed" signals. Methods that reach the skin
 * through editorSkin or editorSkinLiveData do nothing until loadSkin has set them.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity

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
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.squareup.picasso.Picasso
import `in`.sytatra.core_module.logMessage
import `in`.obbelio.customwidget.ui_new.base_activity.NewBaseActivity
import `in`.obbelio.customwidget.MyApplication
import `in`.obbelio.customwidget.fragments_uccw.ImageFileUtils.toPngFile
import `in`.obbelio.customwidget.uccw_model.UccwSkinInflator
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.uccw_model.new_model.UccwPropertiesCollection
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkin
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkinForEditor
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkinSaver
import `in`.obbelio.customwidget.uccw_model.new_model.helper.Position
import `in`.obbelio.customwidget.uccw_model.new_model.objects.ImageObject
import `in`.obbelio.customwidget.uccw_model.new_model.objects.UccwObject
import `in`.obbelio.customwidget.uccw_model.new_model.properties.ImageProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.StandardAnalogClockProperties
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils.getAutoSaveFile
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils.getImagesDir
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils.getLocalSkinFolder
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils.getThumbnailPath
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils.getWidgetApkSkinFile
import `in`.obbelio.customwidget.ui_new.editor_activity.utils.ImageUtils
import `in`.obbelio.customwidget.util.MyPaintUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class EditorActivityViewModel(val app: Application) : AndroidViewModel(app) {

    val busyLiveData = MutableLiveData<Boolean>()

    /**
     * Uses postValue so it can be set from IO and Default threads. Most jobs in this class post
     * true before launching and false when they finish.
     */
    val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * Only persistSkin(true), reached from saveSkin, posts to this. saveSkinAndClose does not.
     */
    val saveCompletedLiveData =
        MutableLiveData<Boolean>()

    /**
     * Receives the PNG written by saveAsImage, and only when the compress step ran without
     * throwing.
     */
    val savedImageLiveData = MutableLiveData<File>()

    /**
     * Posted by loadSkin. Image imports and object edits read its value, while rendering and
     * saving use the editorSkin field.
     */
    val editorSkinLiveData =
        MutableLiveData<UccwSkinForEditor>()

    /**
     * Holds the object under edit, or null. Object-only renders and the image-import callbacks
     * read it, and the callbacks cast its properties to the type they expect.
     */
    val editObjectLiveData =
        MutableLiveData<UccwObject<*, *>?>()

    /**
     * Conflated, so it holds only the latest pending signal.
     */
    private val skinUpdateChannel =
        ConflatedBroadcastChannel<Boolean>()

    /**
     * A burst of notifySkinUpdated calls yields one emission, 200 ms after the last call. For
     * example, calls at 0, 100 and 150 ms produce a single true at about 350 ms.
     */
    val skinUpdatedFlowLiveData = skinUpdateChannel
        .asFlow()
        .debounce(200)
        .flatMapLatest {
            flow {
                emit(true)
            }
        }.asLiveData()

    val selectedObjectLiveData =
        MutableLiveData<UccwObject<*, *>>()

    val editorIntLiveData =
        MutableLiveData<Int>()

    /**
     * Carries either -1 for an object-only render or a timestamp for a full render.
     */
    private val bitmapRequestChannel =
        ConflatedBroadcastChannel<Long>()

    /**
     * asLiveData collects only while the LiveData has an active observer. flowOn(Dispatchers.IO)
     * keeps all of the drawing below off the main thread.
     */
    val bitmapLiveData: LiveData<Bitmap?> =
        bitmapRequestChannel.asFlow()
            .flatMapLatest { requestTime ->
                flow {
                    app.logMessage("EditorActivityViewModel: $requestTime")
                    // -1 marks an object-only request from requestUpdate(true); any other
                    // value is a full render and is only logged. flatMapLatest cancels a render
                    // still running when a newer request arrives.
                    if (requestTime != -1L) {
                        // isSaved is used here as the hotspot switch that setDrawHotspots sets.
                        // When it is true, the skin is drawn in grey with hotspots on top.
                        // Otherwise the normal renderSkinBitmap output is emitted.
                        emit(
                            if (editorSkinLiveData.value?.skin?.isSaved == true) {

                                // Grey out the rendered skin and draw the hotspots on top of it
                                editorSkin?.run {
                                    // Makes sure a bitmap and canvas exist before drawing. The !!
                                    // on canvas and bitmap below relies on this.
                                    if (skin.needsNewBitmap()) skin.allocateBitmap()
                                    skin.run {

                                        // Objects are drawn in list order, so later objects paint
                                        // over earlier ones.
                                        clearCanvas()
                                        MyPaintUtils.resetPaint(textPaint, null)
                                        drawBackground()
                                        objects.forEach {
                                            it.drawBehaviour.draw(skin.canvas)
                                        }
                                        with(skin) {
                                            // Draws skin.bitmap back onto skin.canvas through a
                                            // filter that sets saturation to 0, so colours become
                                            // grey levels.
                                            canvas!!.drawBitmap(
                                                bitmap!!,
                                                0.0f,
                                                0.0f,
                                                Paint().apply {
                                                    colorFilter = ColorMatrixColorFilter(
                                                        ColorMatrix().apply {
                                                            setSaturation(0.0f)
                                                        }
                                                    )
                                                }
                                            )
                                        }
                                        // textPaint is reset again so the hotspots start from the
                                        // same paint state the objects did.
                                        MyPaintUtils.resetPaint(textPaint, null)
                                        hotspots.forEach {
                                            it.drawBehaviour.draw(canvas)
                                        }
                                    }
                                    // The value emitted is the skin's own bitmap object, so the
                                    // next render draws into the same instance.
                                    skin.bitmap
                                }

                            } else {
                                // The normal path when hotspots are off.
                                editorSkin?.renderSkinBitmap()
                            }
                        )
                    } else {

                        // Object-only request: draw the selected object first, then the whole skin after a pause
                        val editObject = editObjectLiveData.value ?: return@flow

                        emit(editorSkin?.run {
                            if (skin.needsNewBitmap()) skin.allocateBitmap()
                            skin.run {
                                clearCanvas()
                                MyPaintUtils.resetPaint(textPaint, null)
                                editObject.drawBehaviour.draw(skin.canvas)
                            }
                            skin.bitmap
                        })
                        // The selected object stays alone on screen for 800 ms. If another request
                        // arrives during the delay, flatMapLatest cancels this flow and the full
                        // render below never happens.
                        delay(800)
                        emit(editorSkin?.renderSkinBitmap())
                    }
                }
            }
            .flowOn(Dispatchers.IO)
            .asLiveData()

    /**
     * Filled from the init block and again whenever updateEditorBackground is called.
     */
    val backgroundInfoLiveData =
        MutableLiveData<EditorBackgroundInfo>()

    /**
     * editorSkin is declared after this block, so its null initializer runs after init. Code
     * started here must not touch it.
     */
    init {
        updateEditorBackground()
    }

    /**
     * The working skin. loadSkin assigns it on an IO thread, and the render flow and the save
     * methods read it from other threads.
     */
    private var editorSkin: UccwSkinForEditor? = null

    /**
     * Writes the skin to a target chosen by skin type, then opens NewBaseActivity as single-top.
     * The activity is started even when no skin is loaded.
     */
    fun autoSaveAndGoToHome(context: Context) {

        loadingLiveData.postValue(true)

        viewModelScope.launch(Dispatchers.IO) {
            editorSkin?.skin?.run {
                UccwSkinSaver(this).run {
                    skinInfo.run {
                        // The mkdir result is ignored, so a folder that already exists is fine.
                        if (isLocalSkin) {
                            getLocalSkinFolder(skin.skinInfo.skinName).mkdir()
                        }
                        // The default target is the auto-save file. APK skins are redirected to
                        // their APK skin file. General local skins get a full saveSkin, and
                        // return@run leaves the skinInfo block so writeSkinFile is skipped.
                        var file = getAutoSaveFile(this)
                        if (isApkSkin || isApk3Skin) {
                            file = UccwFileUtils.getApkSkinFile(
                                skin.context,
                                this
                            )
                        } else if (isGeneralLocalSkin) {
                            saveSkin(this)
                            return@run
                        }
                        Log.d("uccw3.0", "UccwSkinSaver.saveSkinAsJson file:$file")
                        writeSkinFile(file, skin.propertiesCollection)
                    }
                }
            }
            // The loading flag is cleared before navigating.
            loadingLiveData.postValue(false)

            // startActivity runs on the main thread. The passed context stays referenced until
            // this coroutine ends.
            withContext(Dispatchers.Main) {
                Intent(context, NewBaseActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).apply {
                        context.startActivity(this)
                    }
            }
        }
    }

    /**
     * Copies the skin under newName on IO, then on the main thread looks up local info for
     * "$newName.uccw" (for example "Clock" gives "Clock.uccw"). onCompletion runs only if that
     * lookup returns non-null.
     */
    fun copySkin(
        context: Context,
        newName: String,
        onCompletion: (UccwSkinInfo) -> Unit
    ) {
        loadingLiveData.postValue(true)

        viewModelScope.launch(Dispatchers.IO) {
            editorSkin?.skin?.run {
                copySkinTo(newName)
                withContext(Dispatchers.Main) {
                    UccwSkinInfo.local("$newName.uccw")?.run {
                        onCompletion(this)
                    }
                }
            }
            // The flag is cleared after the callback, and also when no skin was loaded.
            loadingLiveData.postValue(false)
        }
    }

    /**
     * Set [objectOnly] to true to draw only currently selected object
     *
     * This method sends a bitmap request. This triggers a new bitmap render
     * that the app observes.
     *
     * @param objectOnly set to true to draw only currently selected object
     */
    @Synchronized
    fun requestUpdate(objectOnly: Boolean = false) {
        // trySend on a conflated channel does not suspend. A newer request replaces one not yet
        // taken. The channel drops a send made while another thread's send is being delivered, so
        // sends from the main thread and from a load are made one at a time.
        bitmapRequestChannel
            .trySend(if (objectOnly) -1 else System.currentTimeMillis()).isSuccess
    }

    /**
     * Picks the source (an existing auto-save file or a normal inflation), optionally clears the
     * cached APK files, installs the result as editorSkin, then triggers a render and a debounced
     * update signal.
     */
    fun loadSkin(context: Context,
                 skinInfo: UccwSkinInfo,
                 restoreAutoSavedFile: Boolean,
                 clearCache: Boolean) {

        loadingLiveData.postValue(true)

        viewModelScope.launch(Dispatchers.IO) {
            val skinInflator = UccwSkinInflator(context)
            // This is non-null only when a restore was requested and the auto-save file exists.
            // Otherwise the skin is inflated normally.
            val autoSavedFile =
                if (restoreAutoSavedFile) {
                    skinInfo.run {
                        getAutoSaveFile(this)?.run {
                            if (exists()) {
                                this
                            } else
                                null
                        }
                    }
                } else {
                    null
                }
            // clearCache only matters for APK skins: both cached files are deleted if present.
            // Other skin types ignore it.
            if (clearCache &&
                (skinInfo.isApkSkin || skinInfo.isApk3Skin)) {
                getWidgetApkSkinFile(skinInfo, context).apply {
                    if(exists()) {
                        delete()
                    }
                }
                UccwFileUtils.getApkSkinFile(context, skinInfo).apply {
                    if(exists()) {
                        delete()
                    }
                }
            }

            // The field is assigned before postValue, so readers of editorSkin see the new skin
            // before LiveData observers do.
            editorSkin = UccwSkinForEditor(
                if (autoSavedFile != null) {

                    // Builds the skin from skinInfo and applies the JSON properties stored in the
                    // auto-save file. If reading throws an IOException, nothing is applied and the
                    // auto-save file is kept.
                    UccwSkin(
                        skinInflator.context,
                        skinInfo).apply {
                        try {
                            applyPropertiesCollection(
                                MyApplication.jsonReader
                                    .forType(UccwPropertiesCollection::class.java)
                                    .readValue(autoSavedFile)
                            )
                            if (autoSavedFile.exists()) {
                                autoSavedFile.delete()
                            }
                        } catch (ignored: IOException) {
                        }
                    }
                } else {
                    skinInflator.inflateSkin(skinInfo)
                }
            ).apply {
                editorSkinLiveData.postValue(this)
            }

            // Runs after the assignment so that the first render uses the newly loaded skin.
            requestUpdate()
            notifySkinUpdated()

            loadingLiveData.postValue(false)
        }
    }

    /**
     * Copies the picked image into the skin folder as a PNG named "hour_hand" plus the current
     * millis, then stores its path on the edited object. The edited object must carry
     * StandardAnalogClockProperties, or the cast throws inside saveImage's coroutine.
     */
    fun saveAnalogClockHourImage(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            editorSkinLiveData.value?.skin?.run {
                // saveImage starts its own IO coroutine, so this outer one ends as soon as it has
                // launched that job.
                saveImage(
                    uri,
                    toPngFile(skinInfo.getSkinFolder()!!, "hour_hand${System.currentTimeMillis()}"),
                    this) {
                    editObjectLiveData.value?.properties?.run {
                        (this as StandardAnalogClockProperties).hourHandImageAddress =
                            it.toString()
                    }
                }
            }
        }
    }

    /**
     * Same flow as the hour hand, with a "minute_hand" prefix and minuteHandImageAddress as the
     * target.
     */
    fun saveAnalogClockMinuteImage(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            editorSkinLiveData.value?.skin?.run {
                saveImage(
                    uri,
                    toPngFile(skinInfo.getSkinFolder()!!, "minute_hand${System.currentTimeMillis()}"),
                    this) {
                    editObjectLiveData.value?.properties?.run {
                        (this as StandardAnalogClockProperties).minuteHandImageAddress =
                            it.toString()
                    }
                }
            }
        }
    }

    /**
     * Renders a duplicate so the editor's own skin and bitmap are left untouched. The PNG goes to
     * the images dir as "<skinName>_<millis>.png".
     */
    fun saveAsImage(context: Context) {

        loadingLiveData.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            editorSkin?.skin?.duplicate()?.run {
                skinInfo.run {
                    File(getImagesDir(),
                        "${
                            this.skinName
                        }_${
                            System.currentTimeMillis()
                        }.png"
                    ).apply {

                        var isSuccess = false

                        try {
                            FileOutputStream(
                                this
                            ).use { outputStream ->
                                renderBitmap(false)
                                    ?.apply {
                                        // The thumbnail uses the bitmap's own width and height, so
                                        // the size does not change. PNG is lossless, so the
                                        // quality value of 100 has no effect.
                                        ThumbnailUtils.extractThumbnail(
                                            this,
                                            width,
                                            height
                                        ).compress(
                                            Bitmap.CompressFormat.PNG,
                                            100,
                                            outputStream
                                        )
                                        // Stays false if rendering returned null or the write
                                        // threw.
                                        isSuccess = true
                                    }
                            }
                        } catch (ignored: NoClassDefFoundError) {
                        } catch (ignored: IOException) {
                        }

                        // The loading flag is cleared on success and on failure alike.
                        if(isSuccess) {
                            savedImageLiveData.postValue(this)
                        }

                        loadingLiveData.postValue(false)
                    }
                }
            }
        }
    }

    /**
     * Stores the saved file's path on the given image object once the copy is done.
     */
    fun saveImageToObject(
        uri: Uri,
        file: File,
        skin: UccwSkin,
        imageObject: ImageObject
    ) {
        saveImage(uri, file, skin) {
            imageObject.properties.path = it.toString()
        }
    }

    /**
     * Gives ImageUtils the skin's metaData width and height, or 1000 each when metaData is null,
     * along with the target file. onCompletion then runs on the IO thread, followed by a full
     * re-render.
     */
    fun saveImage(
        uri: Uri,
        file: File,
        skin: UccwSkin,
        onCompletion: (File) -> Unit
    ) {
        loadingLiveData.postValue(true)

        viewModelScope.launch(Dispatchers.IO) {
            ImageUtils(
                app,
                uri,
                skin.metaData?.width ?: 1000,
                skin.metaData?.height ?: 1000,
                file
            ).run {
                loadAndSaveBitmap()
                // The callback runs after loadAndSaveBitmap has returned, so the path it records
                // refers to a file already written.
                onCompletion(file)
                requestUpdate()
                loadingLiveData.postValue(false)
            }
        }
    }

    /**
     * Builds the file name from the URI's last path segment, keeping only ASCII letters and
     * digits; for example "photo_01.jpg" becomes "photo01jpg". Nothing happens if the URI has no
     * path segment. The edited object must carry ImageProperties.
     */
    fun saveImageForImageObject(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            editorSkinLiveData.value?.skin?.run skin@{
                uri.lastPathSegment
                    ?.replace("[^A-Za-z0-9]".toRegex(), "")
                    ?.run {
                        saveImage(
                            uri,
                            toPngFile(skinInfo.getSkinFolder()!!, this),
                            this@skin) { file ->
                            editObjectLiveData.value?.properties?.run {
                                (this as ImageProperties).path = file.toString()
                            }
                        }
                    }
            }
        }
    }

    /**
     * Passes true so that saveCompletedLiveData fires when persisting is done.
     */
    fun saveSkin(context: Context) {
        loadingLiveData.postValue(true)

        viewModelScope.launch(Dispatchers.IO) {
            persistSkin(true)
            loadingLiveData.postValue(false)
        }
    }

    /**
     * Saves the skin, renders it once to build a thumbnail of about 150×150 pixels in area, drops
     * the auto-save file, and requests a fresh editor render.
     */
    private fun persistSkin(completed: Boolean) {
        editorSkin?.run {
            skin.run {

                skin.save()

                // isSaved is cleared around the thumbnail render and then restored, so the render
                // runs with the flag off and the editor's hotspot setting survives.
                val saved = skin.isSaved
                skin.isSaved = false
                MyPaintUtils.resetPaint(textPaint, null)
                renderBitmap(false)
                val bitmap = skin.bitmap
                skin.isSaved = saved

                try {
                    // Picasso's cached copy of the old thumbnail is invalidated so that the new
                    // file is loaded next time it is shown.
                    val thumbnailPath = getThumbnailPath(skinInfo.skinName)
                    try {
                        val png = File(thumbnailPath)
                        Picasso.get()
                            .invalidate(png)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    FileOutputStream(thumbnailPath).run {
                        if (bitmap != null) {
                            // The size keeps the aspect ratio while width × height stays near 150
                            // × 150. For an 800×400 bitmap: ratio 2, height = sqrt(22500 / 2) ≈
                            // 106, width = 212.
                            val aspectRatio = bitmap.width * 1.0f / bitmap.height
                            val height =
                                Math.sqrt((150 * 150).toDouble() / aspectRatio).toInt()

                            ThumbnailUtils.extractThumbnail(
                                bitmap,
                                (height * aspectRatio).toInt(),
                                height
                            ).compress(Bitmap.CompressFormat.PNG, 100, this)
                            close()
                        }
                    }
                } catch (ignored: NoClassDefFoundError) {
                } catch (ignored: IOException) {
                }

                // Deleting the auto-save file stops a later loadSkin with restoreAutoSavedFile
                // from bringing back an older state.
                editorSkin?.apply {
                    getAutoSaveFile(skin.skinInfo)?.delete()
                }

                if (completed) {
                    saveCompletedLiveData.postValue(true)
                }

                // The editor bitmap now holds the thumbnail render, so a normal render is
                // requested to restore the view.
                requestUpdate()

            }
        }
    }

    /**
     * Runs in order: persist, clear the loading flag, finish the activity. It does not post
     * saveCompletedLiveData.
     */
    fun saveSkinAndClose(activity: Activity) {
        loadingLiveData.postValue(true)

        viewModelScope.launch(Dispatchers.IO) {
            persistSkin(false)
            loadingLiveData.postValue(false)
            activity.finish()
        }
    }

    /**
     * Applies the same x and y offset to the position of each object in the skin, then re-renders.
     */
    fun setAllObjectsOffset(position: Position) {
        viewModelScope.launch(Dispatchers.IO) {
            editorSkinLiveData.value?.skin?.run {
                objects.forEach {
                    it.properties.position.apply {
                        // Every object moves by the same offset.
                        setXOffset(position.x)
                        setYOffset(position.y)
                    }
                }
                requestUpdate()
            }
        }
    }

    /**
     * Toggles hotspot drawing through the skin's isSaved flag, which the render flow checks to
     * choose the grey hotspot view.
     */
    fun setDrawHotspots(
        draw: Boolean
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            editorSkinLiveData.value?.skin?.run {
                isSaved = draw
            }
            requestUpdate()
        }
    }

    /**
     * Marks the object as selected on the skin, publishes it, then asks for an object-only render.
     */
    fun setEditObject(newObject: UccwObject<*, *>?) {
        viewModelScope.launch(Dispatchers.Default) {
            editorSkinLiveData.value?.skin?.run {
                selectedObject = newObject
            }
            editObjectLiveData.postValue(newObject)
            requestUpdate(true)
        }
    }

    /**
     * A conflated channel accepts trySend while it is open, replacing any value not yet taken.
     */
    fun notifySkinUpdated() {
        skinUpdateChannel.trySend(true).isSuccess
    }

    /**
     * Loads the background info on the Default dispatcher and posts it. It can be called again to
     * reload.
     */
    fun updateEditorBackground() {
        viewModelScope.launch(Dispatchers.Default) {
            backgroundInfoLiveData.postValue(
                EditorBackgroundInfo.load(app))
        }
    }

    companion object {

    }
}
