/*
 * Lets the user set the AM/PM length of a series clock through a range slider. The slider shows
 * values shifted by one from the stored field.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.series

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.SeriesClockProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SliderDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.util.math_utils.Range

class SeriesClockAmpmLengthCommand(private val mProperties: SeriesClockProperties) :
    UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        // The stored length is offset by one. The dialog shows ampmLength + 1 within Range(1,
        // 1000), and the listener writes start - 1 back. For example, a stored 2 appears as 3, and
        // choosing 5 stores 4.
        SliderDialog.createRangeDialog(
            fragment.requireContext(), mProperties.ampmLength + 1,
            fragment.getString(R.string.ampm_string) + " " + fragment.getString(
                R.string.length
            ),
            Range(1, 1000),
            object : SliderDialog.Listener {
                // Only start is used. end is ignored.
                override fun onValuesChanged(start: Int, end: Int) {
                    mProperties.ampmLength = start - 1
                    fragment.refresh()
                }
            }).show(fragment.getSelectedIndex(), false)
    }
}
