/*
 * Receives a chosen color and stores it as color3 on the object the editor view model is editing,
 * then requests an update.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.series

import androidx.annotation.ColorInt

import `in`.obbelio.customwidget.uccw_model.new_model.properties.SeriesClockProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.BaseColorFragment

class SeriesColor3Fragment : BaseColorFragment() {

    override fun onColorChanged(@ColorInt color: Int) {
        // If there is no edited object, or its properties are not SeriesClockProperties, the color
        // is dropped and no update is requested.
        editorViewModel.editObjectLiveData.value?.properties?.let { properties ->
            if (properties is SeriesClockProperties) {
                properties.color3 = color
                editorViewModel.requestUpdate()
            }
        }
    }
}
