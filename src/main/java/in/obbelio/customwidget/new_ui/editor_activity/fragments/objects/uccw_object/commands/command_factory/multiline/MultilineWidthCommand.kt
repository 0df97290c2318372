/*
 * Edits the text width of a multiline text object with a slider dialog whose upper bound depends
 * on the skin. apply starts the slider at the current textWidth and takes the range from
 * UccwSkinUtils.maxDiagonalSize. Each change writes textWidth and refreshes the fragment.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command_factory.multiline

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.command_dailogs.SliderDialog
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.utils.UccwSkinUtils
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectMultilineProperties
import `in`.obbelio.customwidget.util.math_utils.Range

class MultilineWidthCommand(val properties: TextObjectMultilineProperties)
    : UccwObjectCommand() {

    override fun apply(fragment: EditObjectFragment, itemData: ItemData) {
        // The minimum is fixed at 1. The maximum comes from the skin metadata (null when uccwSkin
        // is null) together with the current textWidth. Unlike the max-lines dialog, this one
        // passes true to show.
        SliderDialog.createRangeDialog(
            fragment.requireContext(),
            properties.textWidth,
            fragment.getString(R.string.width),
            Range(1, UccwSkinUtils.maxDiagonalSize(fragment.uccwSkin?.metaData, properties.textWidth)),
            object : SliderDialog.Listener {
                override fun onValueChanged(value: Int, normalisedValue: Int) {
                    // The raw value becomes the width and normalisedValue is unused.
                    properties.textWidth = value
                    fragment.refresh()
                }
            }
        ).show(
            fragment.editorViewMode,
            true
        )
    }
}
