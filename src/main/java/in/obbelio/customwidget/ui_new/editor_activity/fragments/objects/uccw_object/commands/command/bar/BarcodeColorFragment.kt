/*
 * Applies a color picked on the shared color screen to the edited object's color when its
 * properties are BarcodeProperties, then requests an editor update. Any other property type is
 * left unchanged.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.bar

import `in`.obbelio.customwidget.uccw_model.new_model.properties.BarcodeProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.BaseColorFragment

class BarcodeColorFragment : BaseColorFragment() {
    override fun onColorChanged(color: Int) {
        editorViewModel.editObjectLiveData.value?.properties?.let {
            if (it is BarcodeProperties) {
                it.color = color
                editorViewModel.requestUpdate()
            }
        }
    }
}
