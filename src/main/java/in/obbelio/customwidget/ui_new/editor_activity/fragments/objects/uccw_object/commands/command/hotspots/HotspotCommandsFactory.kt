/*
 * Builds the editor rows for a hotspot object and the commands that run when a row is tapped. Each
 * create method pairs a display item, filled from the current HotspotProperties, with a command
 * that holds that same properties instance, so a command writes straight into the object the row
 * was drawn from. A command either writes a value and calls fragment.refresh(), opens a slider
 * dialog whose listener does the same on every change, or navigates to another screen.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.hotspots

import android.content.Context

import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.HotspotProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.OptionsItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.OptionsItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SliderDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.utils.UccwSkinUtils
import `in`.obbelio.customwidget.util.math_utils.Range

class HotspotCommandsFactory(private val context: Context) {

    /**
     * The summary shows the label, or an empty string when the label is null. showsTouchAnimation
     * goes to both the inner item and the EditorItem wrapper, so both must get the same flag. A
     * tap runs HotspotActionCommand.
     */
    fun createLabelItem(properties: HotspotProperties, showsTouchAnimation: Boolean): EditorItem {
        return EditorItem(
            TextSummaryItem(
                8,
                getString(R.string.command_label),
                R.drawable.ic_rename_24,
                properties.label.orEmpty(),
                showsTouchAnimation
            ),
            HotspotActionCommand(properties),
            showsTouchAnimation
        )
    }

    /**
     * Only shape 1 selects option 1. Every other stored value, including unknown ones, shows
     * option 0. The icon list order must match the indices that HotspotShapeCommand maps back.
     */
    fun createShapeItem(properties: HotspotProperties): EditorItem {
        return EditorItem(
            OptionsItem(
                9,
                getString(R.string.command_hotspot_shape),
                R.drawable.ic_gesture_24,
                if (properties.shape == 1) 1 else 0,
                listOf(R.drawable.ic_document_square_24, R.drawable.ic_document_circle_24)
            ),
            HotspotShapeCommand(properties)
        )
    }

    /**
     * Resolves a string resource through the Context given to the factory.
     */
    fun getString(@StringRes resId: Int): String {
        return context.getString(resId)
    }

    class HotspotShapeCommand(private val properties: HotspotProperties) : UccwObjectCommand() {

        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            // The cast holds only for data coming from an OptionsItem, and any other type throws
            // ClassCastException. An index outside 0..1 falls back to shape 0.
            properties.shape = when ((itemData as OptionsItemData).optionClicked) {
                0 -> 0
                1 -> 1
                else -> 0
            }
            // The refresh redraws the row and the preview with the new shape.
            fragment.refresh()
        }
    }

    class HotspotActionCommand(private val properties: HotspotProperties) : UccwObjectCommand() {

        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            // Only opens the hotspot type editor screen. The properties are not touched here.
            fragment.findNavController().navigate(R.id.hotspot_editor_type_fragment)
        }
    }

    class HotspotHeightCommand(private val properties: HotspotProperties) : UccwObjectCommand() {

        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            // The slider starts at the current height. Its range runs from 2 up to the size
            // UccwSkinUtils.getRequiredSize gives for the skin metadata and the current height.
            // The metadata is null when the fragment has no skin.
            SliderDialog.createRangeDialog(
                fragment.requireContext(),
                properties.height,
                fragment.getString(R.string.height),
                Range(
                    2,
                    UccwSkinUtils.getRequiredSize(
                        fragment.skin?.metaData,
                        properties.height
                    )
                ),
                object : SliderDialog.Listener {
                    // This is a single-value slider, so seekBarProgress is ignored. Each change is written
                    // to the properties at once and the editor is refreshed.
                    override fun onValuesChanged(value: Int, seekBarProgress: Int) {
                        properties.height = value
                        fragment.refresh()
                    }
                }
            ).show(fragment.getSelectedIndex(), true)
        }
    }

    /**
     * Works like HotspotHeightCommand, but reads and writes width, and its range upper bound comes
     * from the current width.
     */
    class HotspotWidthCommand(private val properties: HotspotProperties) : UccwObjectCommand() {

        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            SliderDialog.createRangeDialog(
                fragment.requireContext(),
                properties.width,
                fragment.getString(R.string.width),
                Range(
                    2,
                    UccwSkinUtils.getRequiredSize(
                        fragment.skin?.metaData,
                        properties.width,
                    )
                ),
                object : SliderDialog.Listener {
                    // Each slider move writes the width at once and redraws, so the change shows
                    // while the user drags.
                    override fun onValuesChanged(value: Int, seekBarProgress: Int) {
                        properties.width = value
                        fragment.refresh()
                    }
                }
            ).show(fragment.getSelectedIndex(), true)
        }
    }
}
