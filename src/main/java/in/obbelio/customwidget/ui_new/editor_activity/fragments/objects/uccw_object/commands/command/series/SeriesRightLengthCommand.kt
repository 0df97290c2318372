/*
 * Lets the user set the right-hand length of a text series with a slider limited to 1 through 50.
 * Each change is written into the series effect properties as the listener reports it, and the
 * edit fragment is refreshed after each one.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.series

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectSeriesProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SliderDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.util.math_utils.Range

class SeriesRightLengthCommand(val seriesProperties: TextObjectSeriesProperties) : UccwObjectCommand() {
    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        SliderDialog.createRangeDialog(
            fragment.requireContext(), seriesProperties.seriesEffectProperties.rightSeriesLength,
            fragment.getString(R.string.right_length),
            Range(1, 50),
            object : SliderDialog.Listener {
                override fun onValuesChanged(rangeValueMin: Int, rangeValueMax: Int) {
                    // Only the lower value is used and the reported maximum is dropped, so a
                    // slider value of 12 stores 12.
                    seriesProperties.seriesEffectProperties.rightSeriesLength = rangeValueMin
                    fragment.refresh()
                }
            }
        ).show(fragment.getSelectedIndex(), false)
    }
}
