/*
 * Applies a picked color only when the edited object's properties are BaseShapeProperties.
 * Otherwise, or with no object loaded, nothing changes and no update is requested.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.shapes

import `in`.obbelio.customwidget.uccw_model.new_model.properties.shapes.BaseShapeProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.BaseColorFragment

class ShapeColorFragment : BaseColorFragment() {
    override fun onColorChanged(color: Int) {
        (editorViewModel.editObjectLiveData.value?.properties as? BaseShapeProperties)?.let {
            it.setColor(color)
            editorViewModel.requestUpdate()
        }
    }
}
