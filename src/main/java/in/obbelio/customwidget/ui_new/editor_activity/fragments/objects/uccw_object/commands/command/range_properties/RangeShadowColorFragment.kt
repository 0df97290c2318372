/*
 * Colour picker for the range object's shadow. Each picked colour is written into the shadow of
 * the object the editor view model currently holds, followed by an update request. Objects with
 * other property types are ignored.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.range_properties

import `in`.obbelio.customwidget.uccw_model.new_model.properties.RangeObjectProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.BaseColorFragment

class RangeShadowColorFragment : BaseColorFragment() {
    override fun onColorChanged(color: Int) {
        when (val properties = editorViewModel.editObjectLiveData.value?.properties) {
            is RangeObjectProperties -> {
                properties.shadow.color = color
                editorViewModel.requestUpdate()
            }
        }
    }
}
