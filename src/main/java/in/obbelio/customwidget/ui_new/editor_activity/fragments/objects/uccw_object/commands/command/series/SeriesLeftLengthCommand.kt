/*
 * Opens a range slider for the left series length and writes each reported value straight into the
 * series effect properties, refreshing the fragment each time.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.series

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectSeriesProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SliderDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.util.math_utils.Range

class SeriesLeftLengthCommand(private val mProperties: TextObjectSeriesProperties) :
    UccwObjectCommand() {
    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        // Unlike the AM/PM length, this value is passed with no offset, within Range(1, 50). A
        // stored 7 shows as 7, and choosing 12 stores 12.
        SliderDialog.createRangeDialog(
            fragment.requireContext(),
            mProperties.seriesEffectProperties.leftSeriesLength,
            fragment.getString(R.string.left_length),
            Range(1, 50),
            object : SliderDialog.Listener {
                // Only start is stored. end is ignored.
                override fun onValuesChanged(start: Int, end: Int) {
                    mProperties.seriesEffectProperties.leftSeriesLength = start
                    fragment.refresh()
                }
            }).show(fragment.getSelectedIndex(), false)
    }
}
