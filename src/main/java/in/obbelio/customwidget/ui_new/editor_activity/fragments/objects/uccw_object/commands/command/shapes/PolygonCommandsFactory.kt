/*
 * Builds editor rows for a regular polygon: side length, hollow flag, stroke and number of sides.
 * Each row pairs a display item with a command that edits the same PolygonProperties. Slider
 * commands start at the current value and write each chosen value back before refreshing the
 * fragment. The hollow command copies the toggle state directly. The stroke limit comes from both
 * the side length and the number of sides, so it reflects whatever those hold when the stroke
 * dialog opens.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.shapes

import android.content.Context

import androidx.annotation.StringRes

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.shapes.PolygonProperties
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

import kotlin.math.PI
import kotlin.math.sin

class PolygonCommandsFactory(val context: Context) {

    /**
     * The property is named width but is presented as the side length, and its slider dialog uses
     * the same label.
     */
    fun createWidthItem(properties: PolygonProperties): EditorItem {
        return EditorItem(
            TextSummaryItem(
                28,
                getString(R.string.side_length),
                2131231184,
                properties.width.toString()
            ), PolygonWidthCommand(properties)
        )
    }

    /**
     * This toggle row feeds PolygonHollowCommand, which needs the ToggleItemData that a toggle
     * supplies.
     */
    fun createHollowItem(properties: PolygonProperties): EditorItem {
        return EditorItem(
            ToggleItem(
                30,
                getString(2131886376),
                2131231148,
                properties.isHollow
            ), PolygonHollowCommand(properties)
        )
    }

    /**
     * Stroke is stored as a Float and shown through toString, so a stroke set from the slider
     * reads as 4.0 rather than 4.
     */
    fun createStrokeItem(properties: PolygonProperties): EditorItem {
        return EditorItem(
            TextSummaryItem(
                31,
                getString(R.string.stroke),
                2131231145,
                properties.stroke.toString()
            ), PolygonStrokeCommand(properties)
        )
    }

    /**
     * The side count is shown as an Int, and its command keeps it between 3 and 50.
     */
    fun createNoOfSidesItem(properties: PolygonProperties): EditorItem {
        return EditorItem(
            TextSummaryItem(
                29,
                getString(R.string.sides),
                2131231093,
                properties.noOfSides.toString()
            ), PolygonNoOfSidesCommand(properties)
        )
    }

    /**
     * The upper bound for side length comes from UccwSkinUtils.getRequiredSize, given the skin
     * metadata (null with no skin) and the current width.
     */
    class PolygonWidthCommand(val properties: PolygonProperties) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            SliderDialog.createRangeDialog(
                fragment.requireContext(),
                properties.width,
                fragment.getString(R.string.side_length),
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
     * Works the same way as the generic hollow command: the ItemData must be a ToggleItemData, or
     * the cast throws.
     */
    class PolygonHollowCommand(val properties: PolygonProperties) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            properties.isHollow = (itemData as ToggleItemData).isChecked
            fragment.refresh()
        }
    }

    /**
     * The start value truncates the Float stroke. The bound is truncated to an Int: a side of 100
     * with 6 sides gives sin(PI/6) = 0.5, so 150/1.0 and a range of 1 to 150. With 4 sides,
     * 150/1.4142 gives 106.
     */
    class PolygonStrokeCommand(val properties: PolygonProperties) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {

            SliderDialog.createRangeDialog(
                fragment.requireContext(),
                properties.stroke.toInt(),
                fragment.getString(R.string.stroke),
                // Upper bound scales with the circumradius for the given side length
                Range(1,
                    (properties.width * 1.5f / (2f * sin(PI / properties.noOfSides))).toInt()),
                object : SliderDialog.Listener {
                    override fun onValuesChanged(value: Int, seekBarProgress: Int) {
                        properties.stroke = value.toFloat()
                        fragment.refresh()
                    }

                }).show(fragment.getSelectedIndex(), true)
        }
    }

    /**
     * The side count is limited to 3 through 50 whatever the size. Changing it also changes the
     * stroke limit the next time the stroke dialog opens.
     */
    class PolygonNoOfSidesCommand(val properties: PolygonProperties) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            SliderDialog.createRangeDialog(
                fragment.requireContext(),
                properties.noOfSides,
                fragment.getString(R.string.sides),
                Range(
                    3,
                    50
                ), object : SliderDialog.Listener {
                    override fun onValuesChanged(value: Int, seekBarProgress: Int) {
                        properties.noOfSides = value
                        fragment.refresh()
                    }

                }).show(fragment.getSelectedIndex(), true)
        }
    }

    /**
     * Resolves string resources through the factory's Context. The commands use the fragment's
     * getString instead.
     */
    fun getString(@StringRes stringId: Int): String {
        return context.getString(stringId)
    }
}
