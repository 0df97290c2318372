/*
 * Opens a slider dialog that edits the radius of a text series effect and writes each change
 * straight into the shared series properties. The listener keeps only the lower slider value, then
 * asks the editing fragment to refresh so it reflects the new radius.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.series

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectSeriesProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SliderDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.utils.UccwSkinUtils
import `in`.obbelio.customwidget.util.math_utils.Range

class SeriesRadiusCommand(val seriesProperties: TextObjectSeriesProperties) : UccwObjectCommand() {
    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        // The slider starts at the current radius. Its upper bound is computed from the skin
        // metadata and that same radius, and a missing skin passes null metadata to that
        // calculation.
        SliderDialog.createRangeDialog(
            fragment.requireContext(), seriesProperties.seriesEffectProperties.radius,
            fragment.getString(R.string.radius),
            Range(1, UccwSkinUtils.getRequiredSize(fragment.skin?.metaData, seriesProperties.seriesEffectProperties.radius)),
            object : SliderDialog.Listener {
                override fun onValuesChanged(rangeValueMin: Int, rangeValueMax: Int) {
                    // The reported maximum is ignored, so a change to 8 stores 8 as the radius.
                    seriesProperties.seriesEffectProperties.radius = rangeValueMin
                    fragment.refresh()
                }
            }
        ).show(fragment.getSelectedIndex(), true)
    }
}
