package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.start

import android.app.Activity
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkinMetaData

/**
 * Holds what the dimensions dialog needs. onConfirm receives width and height in pixels.
 */
class WidgetDimensionsEditor(
    val activity: Activity,
    val skinMetaData: UccwSkinMetaData,
    val maxSize: Int,
    val onConfirm: (width: Int, height: Int) -> Unit
)
