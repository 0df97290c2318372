/*
 * Opens a slider dialog that edits the secondary text size of a text series object. The dialog
 * starts at secondarySize. Each change is stored back into the properties held by the command
 * before the fragment is refreshed.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.series

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.command_dailogs.SliderDialog
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectSeriesProperties
import `in`.obbelio.customwidget.util.math_utils.Range

class SeriesSizeCommand(private val objectProperties: TextObjectSeriesProperties) : UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        // Sizes are bounded by Range(1, 1000), far wider than the 1 to 50 range used for the
        // series lengths.
        SliderDialog.createRangeDialog(
            fragment.requireContext(),
            objectProperties.secondarySize,
            // the secondary size is labelled as the second size
            fragment.getString(R.string.size) + " 2",
            Range(1, 1000),
            object : SliderDialog.Listener {

                override fun onValueChanged(value: Int, normalisedValue: Int) {
                    // Only the raw slider value is kept, and the refresh that follows makes the
                    // preview track each step.
                    objectProperties.secondarySize = value
                    fragment.refresh()
                }
            }
        ).show(fragment.editorViewMode, removeLastCharacter = true)
    }
}
