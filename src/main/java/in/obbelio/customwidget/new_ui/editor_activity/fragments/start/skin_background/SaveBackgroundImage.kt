package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.start.skin_background

import android.net.Uri

import `in`.obbelio.customwidget.MyApplication
import `in`.obbelio.customwidget.new_ui.editor_activity.utils.ImageUtils
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkin
import `in`.obbelio.customwidget.uccw_model.new_model.properties.BackgroundProperties

import java.io.File

suspend fun SkinBackgroundViewModel.saveBackgroundImage(
        uccwSkin: UccwSkin, uri: Uri) {
        val file = File(SkinBackgroundViewModel.getBackgroundImagePath(uccwSkin))
        // If the skin has no metadata, 500 is used for both width and height.
        val imageUtils = ImageUtils(app, uri,
                uccwSkin.metaData?.width ?: 500, uccwSkin.metaData?.height ?: 500, file)
        val saved = imageUtils.decodeAndSave() == true
        // Mode and path are set only when decodeAndSave returns true. Non-BackgroundProperties leave
        // the file written but the skin unchanged.
        if (saved) uccwSkin.backgroundObject?.let {
            (it.properties as? BackgroundProperties)?.let { backgroundProperties ->
                backgroundProperties.mode = 1
                backgroundProperties.background = file.toString()
            }
        }
        MyApplication.instance.imageCache.evictAll()// drop cached images so the new background is reloaded
        imageSaved.postValue(true)
        isSaving.postValue(false)
    }
