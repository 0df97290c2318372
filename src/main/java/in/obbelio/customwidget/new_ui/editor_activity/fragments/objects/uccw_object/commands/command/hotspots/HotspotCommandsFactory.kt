/*
 * Builds editor rows for a hotspot's action and shape, and defines commands that edit its action,
 * shape, width and height. The action row shows the hotspot label, and its command navigates to
 * the action-adding screen without touching the properties. The shape row is a two-option toggle
 * that stores only 1 or 0. The width and height commands open slider dialogs that start at the
 * current value with a lower bound of 2 and an upper bound from UccwSkinUtils.maxDiagonalSize,
 * writing each change back and refreshing. Of these commands, only action and shape have item
 * builders in this factory.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.hotspots

import android.content.Context

import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.OptionsItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.OptionsItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.command_dailogs.SliderDialog
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.utils.UccwSkinUtils
import `in`.obbelio.customwidget.uccw_model.new_model.properties.HotspotProperties
import `in`.obbelio.customwidget.util.math_utils.Range

class HotspotCommandsFactory(val context: Context) {

    /**
     * showTouchAnim is passed to both the summary item and the EditorItem.
     */
    fun actionItem(
        properties: HotspotProperties,
        showTouchAnim: Boolean
    ): EditorItem {
        // A null label shows as an empty summary.
        return EditorItem(
            TextSummaryItem(
                8,
                getString(R.string.command_title_action),
                R.drawable.ic_label_24dp,
                properties.label ?: "",
                showTouchAnim
            ),
            HotspotActionCommand(properties),
            showTouchAnim
        )
    }

    fun getString(@StringRes stringId: Int): String {
        return context.getString(stringId)
    }

    /**
     * Option index 0 is the rectangle and index 1 the oval; only a shape of exactly 1 selects the
     * oval, so e.g. shape 2 shows as rectangle.
     */
    fun shapeItem(properties: HotspotProperties): EditorItem {
        return EditorItem(
            OptionsItem(
                9,
                getString(R.string.command_title_shape),
                R.drawable.ic_tune_24dp,
                if (properties.shape == 1) 1 else 0,
                listOf(
                    R.drawable.ic_rectangle_24dp,
                    R.drawable.ic_oval_24dp,
                )
            ),
            HotspotShapeCommand(properties)
        )
    }

    class HotspotShapeCommand(
        val objectProperties: HotspotProperties
    ) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            // The cast needs the row to be an OptionsItem row; any click other than index 1 stores
            // 0.
            objectProperties.shape = if ((itemData as OptionsItemData).optionClicked == 1) 1 else 0
            fragment.refresh()
        }
    }

    /**
     * The properties are taken as a plain constructor parameter and not kept; the command only
     * navigates.
     */
    class HotspotActionCommand(
        objectProperties: HotspotProperties
    ) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            // The navigation action must be defined for the fragment's current destination, or
            // navigate throws.
            fragment.findNavController()
                .navigate(R.id.action_editObjectFragment_to_addActionFragment)
        }
    }

    class HotspotWidthCommand(
        val objectProperties: HotspotProperties
    ) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            // The upper bound is computed from the skin info, which is null when the fragment has
            // no skin, together with the current width.
            SliderDialog.createRangeDialog(
                fragment.requireContext(),
                objectProperties.width,
                fragment.getString(R.string.width),
                Range(
                    2,
                    UccwSkinUtils.maxDiagonalSize(fragment.uccwSkin?.skinInfo, objectProperties.width)
                ),
                object : SliderDialog.Listener {
                    override fun onValueChanged(value: Int, normalisedValue: Int) {
                        // Each change writes the width and refreshes, so the preview follows the
                        // slider.
                        objectProperties.width = value
                        fragment.refresh()
                    }
                }
            ).show(fragment.getEditorViewMode(), true)
        }
    }

    class HotspotHeightCommand(
        val objectProperties: HotspotProperties
    ) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            // Same flow as the width command, but reads and writes height and sizes the bound from
            // the current height.
            SliderDialog.createRangeDialog(
                fragment.requireContext(),
                objectProperties.height,
                fragment.getString(R.string.height),
                Range(
                    2,
                    UccwSkinUtils.maxDiagonalSize(fragment.uccwSkin?.skinInfo, objectProperties.height)
                ),
                object : SliderDialog.Listener {
                    override fun onValueChanged(value: Int, normalisedValue: Int) {
                        objectProperties.height = value
                        fragment.refresh()
                    }
                }
            ).show(fragment.getEditorViewMode(), true)
        }
    }
}
