/*
 * Opens a slider for the text size that offers 1 to 1000 and starts at the current size. Every
 * slider change writes the value to the object and refreshes the editor, so the preview follows
 * the slider live. The dialog is shown in the editor's view mode with autoHide on.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.command_dailogs.SliderDialog
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.util.math_utils.Range

class TextSizeCommand(private val objectProperties: TextObjectProperties) : UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        SliderDialog.createRangeDialog(
            context = fragment.requireContext(),
            initialValue = objectProperties.size,
            title = fragment.getString(R.string.size), valueRange = Range(1, 1000),
            listener = object : SliderDialog.Listener {
                // Stores the raw slider value. normalisedValue is not used, so size stays on the 1
                // to 1000 scale.
                override fun onValueChanged(value: Int, normalisedValue: Int) {
                    objectProperties.size = value
                    fragment.refresh()
                }
            }).show(fragment.getEditorViewMode(), autoHide = true)
    }
}
