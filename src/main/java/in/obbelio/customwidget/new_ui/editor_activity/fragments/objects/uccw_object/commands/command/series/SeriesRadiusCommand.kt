/*
 * Opens a slider dialog that edits the radius of a text series object's series effect. The current
 * radius seeds the dialog. Each slider change is written back into seriesEffectProperties before
 * the fragment is refreshed.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.series

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.command_dailogs.SliderDialog
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.utils.UccwSkinUtils
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectSeriesProperties
import `in`.obbelio.customwidget.util.math_utils.Range

class SeriesRadiusCommand(private val objectProperties: TextObjectSeriesProperties) :
    UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        // The upper bound is not fixed: UccwSkinUtils.maxDiagonalSize computes it from the skin
        // metadata together with the current radius, and the metadata is null when the fragment
        // has no skin. The lower bound is 1.
        SliderDialog.createRangeDialog(
            fragment.requireContext(),
            objectProperties.seriesEffectProperties.radius,
            fragment.getString(R.string.radius),
            Range(1, UccwSkinUtils.maxDiagonalSize(
                fragment.uccwSkin?.metaData, objectProperties.seriesEffectProperties.radius)),
            object : SliderDialog.Listener {

                override fun onValueChanged(value: Int, normalisedValue: Int) {
                    // Only the raw slider value is stored; the normalised value is not used.
                    objectProperties.seriesEffectProperties.radius = value
                    fragment.refresh()
                }
            }
        ).show(fragment.editorViewMode, removeLastCharacter = true)
    }
}
