/*
 * Builds the editor rows for a pie object's stroke and style, each pairing a summary item with a
 * command that runs when the row is used. The stroke command opens a slider dialog whose range
 * runs from 1 to the pie's smaller side, writes each value back as a float and refreshes the
 * fragment. The style command shows a four-image picker in a Material dialog; a tap dismisses the
 * dialog, stores a style number and refreshes.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.bar

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.controller.AlertDialogHelper
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ImageSummaryItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.command_dailogs.SliderDialog
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.uccw_model.new_model.properties.PieProperties
import `in`.obbelio.customwidget.util.math_utils.Range

import kotlin.math.min

/**
 * Holds the context only to resolve strings; each item method reads the property values once, so a
 * summary shows the state at the time the row was built.
 */
class PieCommandsFactory(val context: Context) {
    /**
     * The summary is the float's text form, e.g. a stroke of 3 shows as "3.0".
     */
    fun strokeItem(properties: PieProperties): EditorItem {
        return EditorItem(
            TextSummaryItem(
                59,
                context.getString(R.string.stroke),
                R.drawable.ic_stroke_thickness_24dp,
                properties.stroke.toString(),
            ),
            PieStrokeCommand(properties),
        )
    }

    /**
     * Keeps a reference to the PieProperties it was built with, so edits change that same object.
     */
    class PieStrokeCommand(
        val objectProperties: PieProperties
    ) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            // The start value truncates the float stroke, e.g. 3.7 starts at 3; the upper bound is
            // the smaller side, e.g. a 120 by 80 pie gives 1 to 80.
            SliderDialog.createRangeDialog(
                fragment.requireContext(),
                objectProperties.stroke.toInt(),
                fragment.getString(R.string.stroke),
                Range(1, min(objectProperties.width, objectProperties.height)),
                object : SliderDialog.Listener {
                    override fun onValueChanged(value: Int, normalisedValue: Int) {
                        // Each slider change writes the value and refreshes, so the preview
                        // follows the slider.
                        objectProperties.stroke = value.toFloat()
                        fragment.refresh()
                    }
                }
            ).show(fragment.getEditorViewMode(), true)
        }
    }

    /**
     * Any style outside 0 to 3 falls back to the second style icon, e.g. style 7 shows the same
     * icon as style 1.
     */
    fun styleItem(properties: PieProperties): EditorItem {
        return EditorItem(
            ImageSummaryItem(
                60,
                context.getString(R.string.command_title_pie_style),
                R.drawable.item_margins,
                0,
                when (properties.style) {
                    0 -> R.drawable.ic_pie_style_1
                    1 -> R.drawable.ic_pie_style_2
                    2 -> R.drawable.ic_pie_style_3
                    3 -> R.drawable.ic_pie_style_4
                    else -> R.drawable.ic_pie_style_2
                },
            ),
            PieStyleCommand(properties),
        )
    }

    class PieStyleCommand(
        val objectProperties: PieProperties
    ) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            val view = LayoutInflater.from(fragment.requireContext())
                .inflate(R.layout.dialog_fragment_command_bar_pie_style, null)

            // Cancel only closes the dialog; nothing is written.
            val dialog = MaterialAlertDialogBuilder(
                fragment.requireContext()
            ).setView(view)
                .setNegativeButton(R.string.cancel) { _, _ -> }
                .create()

            // Stored numbers do not follow image order: image 1 stores 1, image 2 stores 0, image
            // 3 stores 3 and image 4 stores 2.
            view.findViewById<View>(R.id.image_pie_style_1).setOnClickListener {
                dialog.dismiss()
                applyStyle(1, fragment)
            }
            view.findViewById<View>(R.id.image_pie_style_2).setOnClickListener {
                dialog.dismiss()
                applyStyle(0, fragment)
            }
            view.findViewById<View>(R.id.image_pie_style_3).setOnClickListener {
                dialog.dismiss()
                applyStyle(3, fragment)
            }
            view.findViewById<View>(R.id.image_pie_style_4).setOnClickListener {
                dialog.dismiss()
                applyStyle(2, fragment)
            }

            AlertDialogHelper.show(dialog, fragment.getEditorViewMode(), false)
        }

        /**
         * Shared by all four listeners so the write is always followed by a refresh.
         */
        private fun applyStyle(style: Int, fragment: EditObjectFragment) {
            objectProperties.style = style
            fragment.refresh()
        }
    }
}
