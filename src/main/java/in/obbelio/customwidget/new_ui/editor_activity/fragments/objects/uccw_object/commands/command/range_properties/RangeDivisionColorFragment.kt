/*
 * Lets the user pick a colour for one division of the range object being edited. The division
 * index comes from the fragment arguments in onCreate, and each picked colour is written into that
 * division of the view model's current object before a preview is requested. A pick is ignored
 * unless that object holds RangeObjectProperties and an index has been set.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.range_properties

import android.os.Bundle
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.BaseColorFragment
import `in`.obbelio.customwidget.uccw_model.new_model.properties.RangeObjectProperties

class RangeDivisionColorFragment : BaseColorFragment() {

    /**
     * The value -1 marks "no index". If arguments exist but lack "index", getInt returns 0 and
     * division 0 is recoloured.
     */
    private var divisionIndex = -1

    override fun onColorSelected(color: Int) {
        viewModel.run {
            val objectProperties = editObject.value?.properties

            if (objectProperties is RangeObjectProperties && divisionIndex >= 0) {
                objectProperties.divisions[divisionIndex].color = color
                requestPreview()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            divisionIndex = it.getInt("index")
        }
    }

    override fun onDestroyHook() {

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
