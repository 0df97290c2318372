/*
 * Edits the maximum line count of a multiline text object through a slider dialog. apply opens the
 * dialog at the current maxLines. Each value the user picks is written straight into the
 * properties, and the fragment is refreshed so the preview follows the slider.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command_factory.multiline

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.command_dailogs.SliderDialog
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectMultilineProperties
import `in`.obbelio.customwidget.util.math_utils.Range

class MultilineMaxLinesCommand(val properties: TextObjectMultilineProperties)
    : UccwObjectCommand() {

    override fun apply(fragment: EditObjectFragment, itemData: ItemData) {
        // The bound is fixed at Range(1, 1000), not derived from the skin. itemData is never read.
        SliderDialog.createRangeDialog(
            fragment.requireContext(),
            properties.maxLines,
            fragment.getString(R.string.lines),
            Range(1, 1000),
            object : SliderDialog.Listener {
                override fun onValueChanged(value: Int, normalisedValue: Int) {
                    // The value is stored unchanged and normalisedValue is ignored.
                    properties.maxLines = value
                    fragment.refresh()
                }
            }
        ).show(
            fragment.editorViewMode,
            false
        )
    }
}
