/*
 * Stores a picked color as secondaryColor on the edited object when its properties are
 * TextObjectSeriesProperties, then requests an update.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.series

import androidx.annotation.ColorInt

import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectSeriesProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.BaseColorFragment

class SeriesColorFragment : BaseColorFragment() {

    override fun onColorChanged(@ColorInt color: Int) {
        // When the live data is empty or holds another properties type, nothing is written or
        // refreshed.
        editorViewModel.editObjectLiveData.value?.properties?.let { properties ->
            if (properties is TextObjectSeriesProperties) {
                properties.secondaryColor = color
                editorViewModel.requestUpdate()
            }
        }
    }
}
