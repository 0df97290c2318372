/*
 * Writes a picked colour into the shadow of the range object being edited and asks the view model
 * for a new preview. The shadow must already exist, because a null shadow throws when a colour is
 * picked. Objects that do not hold RangeObjectProperties are ignored.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.range_properties

import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.BaseColorFragment
import `in`.obbelio.customwidget.uccw_model.new_model.properties.RangeObjectProperties

class RangeShadowColorFragment : BaseColorFragment() {

    override fun onColorSelected(color: Int) {
        viewModel.editObject.value?.properties?.run {
            if(this is RangeObjectProperties) {
                (shadow!!).color = color
                viewModel.requestPreview()
            }
        }
    }

    override fun onDestroyHook() {

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
