package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.shapes

import `in`.obbelio.customwidget.uccw_model.new_model.helper.Shadow
import `in`.obbelio.customwidget.uccw_model.new_model.properties.shapes.BaseShapeProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.BaseColorFragment

class ShapeShadowColorFragment : BaseColorFragment() {

    override fun onColorChanged(color: Int) {
        editorViewModel.editObjectLiveData.value?.let { uccwObject ->
            val objectProperties = uccwObject.properties
            // Only shape properties are edited here. Other object types are ignored, and nothing
            // happens while no object is being edited.
            if (objectProperties !is BaseShapeProperties) {
                return
            }

            // The colour is changed in place, so requestUpdate is needed to show it. A shape
            // without a shadow gets one first.
            if (objectProperties.shadow == null) objectProperties.shadow = Shadow()
            objectProperties.shadow.color = color
            editorViewModel.requestUpdate()
        }
    }
}
