/*
 * Builds the roundness row for a rounded rectangle. The row is a text summary of the current
 * roundness paired with a command. The command opens a slider and writes each chosen value back
 * into the same RoundRectProperties before refreshing the fragment.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.shapes

import android.content.Context

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.shapes.RoundRectProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SliderDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.util.math_utils.Range

import kotlin.math.min

class RoundRectShapeCommandsFactory(val context: Context) {

    /**
     * Roundness is a Float shown through toString, so it reads as 12.0, while the slider works in
     * Ints.
     */
    fun createRoundnessItem(properties: RoundRectProperties): EditorItem {
        return EditorItem(
            TextSummaryItem(
                32,
                context.getString(R.string.roundness),
                R.drawable.ic_rounded_corner,
                properties.roundness.toString()
            ), RectRoundnessCommand(properties)
        )
    }


    /**
     * The limit is half the shorter side, read when the dialog opens: width 120 and height 80 give
     * 1 to 40. The start value truncates the stored Float.
     */
    class RectRoundnessCommand(val properties: RoundRectProperties) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {

            SliderDialog.createRangeDialog(
                fragment.requireContext(),
                properties.roundness.toInt(),
                fragment.getString(R.string.roundness),
                Range(1, min(properties.width, properties.height) / 2),
                object : SliderDialog.Listener {
                    override fun onValuesChanged(value: Int, seekBarProgress: Int) {
                        properties.roundness = value.toFloat()
                        fragment.refresh()
                    }

                }).show(fragment.getSelectedIndex(), true)
        }
    }
}
