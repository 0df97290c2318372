/*
 * Opens a slider dialog for the secondary text size of a series text object. Its title is the text
 * size label followed by " 2", and the slider runs from 1 to 1000, starting at the current
 * secondary size.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.series

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectSeriesProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SliderDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.util.math_utils.Range

class SeriesSizeCommand(val seriesProperties: TextObjectSeriesProperties) : UccwObjectCommand() {
    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        SliderDialog.createRangeDialog(
            fragment.requireContext(),
            seriesProperties.secondarySize,
            fragment.getString(R.string.text_size) + " 2",
            Range(1, 1000),
            object : SliderDialog.Listener {
                override fun onValuesChanged(rangeValueMin: Int, rangeValueMax: Int) {
                    // Only the lower value is stored, and refresh runs on every reported change,
                    // so a move to 40 sets the secondary size to 40 at once.
                    seriesProperties.secondarySize = rangeValueMin
                    fragment.refresh()
                }
            }
        ).show(fragment.getSelectedIndex(), true)
    }
}
