/*
 * Colour picker screen for one division of the range object being edited. onCreate reads which
 * division it edits from the "index" argument. onColorChanged then writes the picked colour into
 * that division of the view model's current object and requests an update.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.range_properties

import android.os.Bundle

import `in`.obbelio.customwidget.uccw_model.new_model.properties.RangeObjectProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.BaseColorFragment

class RangeDivisionColorFragment : BaseColorFragment() {

    var index = -1

    override fun onColorChanged(color: Int) {
        when (val properties = editorViewModel.editObjectLiveData.value?.properties) {

            is RangeObjectProperties -> {
                if (index >= 0) {
                    properties.divisions[index].color = color
                    editorViewModel.requestUpdate()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so index stays -1 only when there are no
        // arguments at all.
        index = arguments?.getInt("index") ?: -1
    }

    companion object

}
