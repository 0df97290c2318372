/*
 * Builds the editor rows for a pie object's stroke and style, each tied to a command that edits
 * the same PieProperties instance. The stroke command uses a slider dialog that writes values
 * live. The style command shows a custom dialog of four clickable previews. Picking one sets the
 * style, refreshes the fragment and closes the dialog.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.bar

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.controller.AlertDialogHelper
import `in`.obbelio.customwidget.uccw_model.new_model.properties.PieProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ImageSummaryItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SliderDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.util.math_utils.Range

class PieCommandsFactory (val context: Context) {

    fun createStrokeItem (properties: PieProperties) = EditorItem(
        TextSummaryItem(
            59,
            context.getString(R.string.stroke),
            R.drawable.ic_stroke,
            properties.stroke.toString()
        ),
        PieStrokeCommand(
            properties = properties
        )
    )

    /**
     * The summary image follows the current style. Any value outside 0 to 3 shows the style 1
     * picture, so a style of 7 displays as style 1.
     */
    fun createStyleItem (properties: PieProperties) = EditorItem(
        ImageSummaryItem(
            60,
            context.getString(R.string.pie_style),
            R.drawable.ic_path,
            0,
            when (properties.style) {
                0 -> R.drawable.pie_style_0
                1 -> R.drawable.pie_style_1
                2 -> R.drawable.pie_style_2
                3 -> R.drawable.pie_style_3
                else -> R.drawable.pie_style_1
            }
        ),
        PieStyleCommand(
            properties = properties
        )
    )

    class PieStyleCommand (
        val properties: PieProperties
    ) : UccwObjectCommand () {

        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            // The view is inflated with no parent because it is handed to the dialog builder
            // rather than attached to a layout here.
            val view = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.layout_pie_style, null)
            val builder = MaterialAlertDialogBuilder(fragment.requireContext())
            builder.setView(view)
            // The dialog is created before the click listeners are set so that each listener can
            // dismiss it. The OK button only closes the dialog and leaves the style unchanged.
            val dialog = builder.setPositiveButton(R.string.ok) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }.create()

            // Each preview id maps to the style number of the same digit, matching the drawables
            // chosen in createStyleItem.
            view.findViewById<View>(R.id.iv_0).setOnClickListener {
                applyStyle(0, fragment)
                dialog.dismiss()
            }
            view.findViewById<View>(R.id.iv_1).setOnClickListener {
                applyStyle(1, fragment)
                dialog.dismiss()
            }

            view.findViewById<View>(R.id.iv_2).setOnClickListener {
                applyStyle(2, fragment)
                dialog.dismiss()
            }

            view.findViewById<View>(R.id.iv_3).setOnClickListener {
                applyStyle(3, fragment)
                dialog.dismiss()
            }

            // The dialog is shown through AlertDialogHelper with the selected row index, not
            // through dialog.show().
            AlertDialogHelper.showPositionedDialog(dialog, fragment.getSelectedIndex(), false)
        }

        // Sets the style on the shared properties and redraws.
        fun applyStyle (style: Int, fragment: EditObjectFragment) {
            properties.style = style
            fragment.refresh()
        }

    }

    class PieStrokeCommand (
        val properties: PieProperties
    ) : UccwObjectCommand () {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            // Stroke is stored as a float, but the slider works in whole numbers, so the start
            // value is truncated: a stroke of 2.7 opens the slider at 2.
            SliderDialog.createRangeDialog(
                fragment.requireContext(),
                properties.stroke.toInt(),
                fragment.getString(R.string.stroke),
                Range (
                    1,
                    minOf(properties.width, properties.height)
                ),
                object : SliderDialog.Listener {
                    override fun onValuesChanged(value: Int, seekBarProgress: Int) {
                        // The chosen whole number is written back as a float, so any earlier
                        // fraction is lost once the slider reports a value.
                        properties.stroke = value.toFloat()
                        fragment.refresh()
                    }
                }
            ).show(fragment.getSelectedIndex(), true)
        }

    }

}
