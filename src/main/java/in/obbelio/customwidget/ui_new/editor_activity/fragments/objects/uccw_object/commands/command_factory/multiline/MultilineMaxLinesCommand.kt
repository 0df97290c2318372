/*
 * Lets the user choose a multiline text object's maximum line count from a slider dialog and
 * writes the choice straight into the shared properties object. execute builds the dialog with the
 * current maxLines as its start value. Each time the slider value changes, the listener updates
 * the properties and then asks the fragment to refresh, so the preview follows the slider while
 * the user drags it.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command_factory.multiline

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectMultilineProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SliderDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.util.math_utils.Range

class MultilineMaxLinesCommand(val properties: TextObjectMultilineProperties) :
        UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
                // The range is fixed at 1..1000, so this dialog can never set maxLines below one
                // or above a thousand.
                SliderDialog.createRangeDialog(
                        fragment.requireContext(),
                        properties.maxLines,
                        fragment.getString(R.string.lines),
                        Range(1, 1000),
                        object : SliderDialog.Listener {
                                override fun onValuesChanged(from: Int, to: Int) {
                                        // Only from is stored. The to value of the range callback
                                        // is not used here.
                                        properties.maxLines = from
                                        fragment.refresh()
                                }
                        }
                ).show(fragment.getSelectedIndex(), false)
        }
}
