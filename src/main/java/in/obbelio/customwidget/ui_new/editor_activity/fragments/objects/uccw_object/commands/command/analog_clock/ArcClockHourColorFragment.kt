/*
 * Color screen that writes a chosen color into hourColor of the object being edited and then calls
 * requestUpdate. It does nothing if there is no edited object or its properties are not
 * ArcAnalogClockProperties.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.analog_clock

import `in`.obbelio.customwidget.uccw_model.new_model.properties.ArcAnalogClockProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.BaseColorFragment

/**
 * Edit color of [ArcAnalogClockProperties.hourColor]
 */
class ArcClockHourColorFragment : BaseColorFragment() {

    override fun onColorChanged(color: Int) {
        editorViewModel.editObjectLiveData.value?.properties?.let {
            if (it is ArcAnalogClockProperties) {
                it.hourColor = color
                editorViewModel.requestUpdate()
            }
        }
    }
}
