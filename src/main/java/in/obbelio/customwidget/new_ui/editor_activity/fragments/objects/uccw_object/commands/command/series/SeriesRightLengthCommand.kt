/*
 * Opens a slider dialog that edits the right series length of a text series object. The dialog is
 * seeded from rightSeriesLength. Its listener writes each new value back into the
 * seriesEffectProperties instance held by the command, then refreshes the editing fragment.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.series

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.command_dailogs.SliderDialog
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectSeriesProperties
import `in`.obbelio.customwidget.util.math_utils.Range

class SeriesRightLengthCommand(private val objectProperties: TextObjectSeriesProperties) :
    UccwObjectCommand() {


    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        // The bounds are fixed by Range(1, 50), the same as for the left length, and the
        // normalised value is ignored.
        SliderDialog.createRangeDialog(
            fragment.requireContext(),
            objectProperties.seriesEffectProperties.rightSeriesLength,
            fragment.getString(R.string.right_length),
            Range(1, 50),
            object : SliderDialog.Listener {

                override fun onValueChanged(value: Int, normalisedValue: Int) {
                    objectProperties.seriesEffectProperties.rightSeriesLength = value
                    // Refreshing after the write lets the editor show each step.
                    fragment.refresh()
                }
            }
        ).show(fragment.editorViewMode, removeLastCharacter = false)
    }
}
