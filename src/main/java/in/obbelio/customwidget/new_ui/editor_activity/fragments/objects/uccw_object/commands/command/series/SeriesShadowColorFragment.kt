/*
 * Receives a chosen color and applies it to the secondary shadow of the object being edited, then
 * requests a preview.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.series

import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.BaseColorFragment
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectSeriesProperties

class SeriesShadowColorFragment : BaseColorFragment() {

    override fun onColorSelected(color: Int) {
        val objectProperties = viewModel.editObject.value?.properties
        // Objects that are not text series objects are left unchanged and trigger no preview.
        if (objectProperties is TextObjectSeriesProperties) {
            objectProperties.secondaryShadow.apply { this.color = color }
            viewModel.requestPreview()
        }
    }
}
