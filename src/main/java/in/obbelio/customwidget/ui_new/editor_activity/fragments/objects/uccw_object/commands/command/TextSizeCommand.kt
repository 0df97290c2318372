/*
 * Edits a text object's size with a slider dialog that starts at the current size and is bounded
 * by Range(1, 1000). Every value the slider reports is written straight into properties.size and
 * followed by a refresh of the editor fragment.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SliderDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.util.math_utils.Range

class TextSizeCommand(private val properties: TextObjectProperties) : UccwObjectCommand() {
    override fun execute(editObjectFragment: EditObjectFragment, itemData: ItemData) {
        SliderDialog.createRangeDialog(
            editObjectFragment.requireContext(),
            properties.size,
            editObjectFragment.getString(
                R.string.size
            ),
            Range(1, 1000),
            object : SliderDialog.Listener {
                // Only the first value is used, and the second parameter is ignored.
                override fun onValuesChanged(
                    newValue: Int,
                    ignore: Int
                ) {
                    // No clamping happens here, so the value is stored exactly as the dialog
                    // reports it.
                    properties.size = newValue
                    editObjectFragment.refresh()
                }

            }
        ).show(editObjectFragment.getSelectedIndex(), true)
    }
}
