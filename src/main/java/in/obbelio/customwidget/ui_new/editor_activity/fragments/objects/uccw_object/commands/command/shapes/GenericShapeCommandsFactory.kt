/*
 * Builds editor rows for a generic shape's width, height, hollow flag and stroke. Each row is an
 * EditorItem that pairs a display item with a command editing the same GenericShapeProperties
 * object. The display item holds the current value, as text or as a checked state, read once when
 * the row is built. When a row runs, the width, height and stroke commands open a range slider
 * whose listener writes the chosen value back into the shared properties and calls refresh on the
 * fragment. The hollow command copies the toggle's checked state instead. The stroke limit depends
 * on width and height, so it uses their values at the moment its dialog opens.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.shapes

import android.content.Context

import androidx.annotation.StringRes

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.shapes.GenericShapeProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ToggleItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ToggleItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SliderDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.utils.UccwSkinUtils
import `in`.obbelio.customwidget.util.math_utils.Range

import kotlin.math.min

class GenericShapeCommandsFactory(val context: Context) {

    /**
     * The summary text is a snapshot of width taken when the row is built, so later edits made
     * through the command do not change this string.
     */
    fun createWidthItem(properties: GenericShapeProperties): EditorItem {
        return EditorItem(
            TextSummaryItem(
                22,
                getString(R.string.width),
                2131231184,
                properties.width.toString()
            ), ShapeWidthCommand(properties)
        )
    }

    fun createHeightItem(properties: GenericShapeProperties): EditorItem {
        return EditorItem(
            TextSummaryItem(
                23,
                getString(R.string.height),
                2131231039,
                properties.height.toString()
            ), ShapeHeightCommand(properties)
        )
    }

    /**
     * Pairs a ToggleItem with ShapeHollowCommand, which casts its ItemData to ToggleItemData, so
     * that command must only be run from a toggle row like this one.
     */
    fun createHollowItem(properties: GenericShapeProperties): EditorItem {
        return EditorItem(
            ToggleItem(
                24,
                getString(2131886376),
                2131231148,
                properties.isHollow
            ), ShapeHollowCommand(properties)
        )
    }

    /**
     * Stroke is a Float in the properties but is shown truncated to an Int, so a stroke of 3.8
     * reads as 3.
     */
    fun createStrokeItem(properties: GenericShapeProperties): EditorItem {
        return EditorItem(
            TextSummaryItem(
                25,
                getString(R.string.stroke),
                2131231145,
                properties.stroke.toInt().toString()
            ), ShapeStrokeCommand(properties)
        )
    }

    /**
     * Opens a slider that starts at the current width, with a lower bound of 1 and an upper bound
     * from UccwSkinUtils.getRequiredSize. That call gets the skin's metadata, which is null when
     * the fragment has no skin, and the current width.
     */
    class ShapeWidthCommand(val properties: GenericShapeProperties) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            SliderDialog.createRangeDialog(
                fragment.requireContext(),
                properties.width,
                fragment.getString(R.string.width),
                Range(
                    1,
                    UccwSkinUtils.getRequiredSize(
                        fragment.skin?.metaData,
                        properties.width
                    )
                ), object : SliderDialog.Listener {
                    override fun onValuesChanged(value: Int, seekBarProgress: Int) {
                        properties.width = value
                        fragment.refresh()
                    }

                }).show(fragment.getSelectedIndex(), true)
        }
    }

    /**
     * Same flow as the width command, but the slider starts at the current height and its bound is
     * computed from the height.
     */
    class ShapeHeightCommand(val properties: GenericShapeProperties) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            SliderDialog.createRangeDialog(
                fragment.requireContext(),
                properties.height,
                fragment.getString(R.string.height),
                Range(
                    1,
                    UccwSkinUtils.getRequiredSize(
                        fragment.skin?.metaData,
                        properties.height
                    )
                ), object : SliderDialog.Listener {
                    override fun onValuesChanged(value: Int, seekBarProgress: Int) {
                        properties.height = value
                        fragment.refresh()
                    }

                }).show(fragment.getSelectedIndex(), true)
        }
    }

    /**
     * The slider works in whole numbers: the start value truncates the Float stroke, and the
     * chosen Int is stored back as a Float. The upper bound is the shorter side, so width 120 and
     * height 80 allow strokes from 1 to 80. It is fixed when the dialog opens.
     */
    class ShapeStrokeCommand(val properties: GenericShapeProperties) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            SliderDialog.createRangeDialog(
                fragment.requireContext(),
                properties.stroke.toInt(),
                fragment.getString(R.string.stroke),
                Range(1, min(properties.width, properties.height)),
                object : SliderDialog.Listener {
                    override fun onValuesChanged(value: Int, seekBarProgress: Int) {
                        properties.stroke = value.toFloat()
                        fragment.refresh()
                    }

                }).show(fragment.getSelectedIndex(), true)
        }
    }

    /**
     * Applies the toggle state at once, with no dialog. Any ItemData that is not a ToggleItemData
     * throws ClassCastException at the cast.
     */
    class ShapeHollowCommand(val properties: GenericShapeProperties) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            properties.isHollow = (itemData as ToggleItemData).isChecked
            fragment.refresh()
        }
    }

    /**
     * Resolves string resources through the Context given to the factory, while the commands use
     * the fragment's own getString.
     */
    fun getString(@StringRes stringId: Int): String {
        return context.getString(stringId)
    }
}
