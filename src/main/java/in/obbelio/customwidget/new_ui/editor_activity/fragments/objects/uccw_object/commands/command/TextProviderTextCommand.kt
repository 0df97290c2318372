/*
 * Edits a text object's literal text. execute opens an input dialog labelled by
 * TextProviderTextCommandsFactory and seeded with the current text, and the confirmed text
 * replaces properties.text.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.command_dailogs.InputDialog
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command_factory.TextProviderTextCommandsFactory
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties

class TextProviderTextCommand(
    val properties: TextObjectProperties
) : UccwObjectCommand() {

    override fun execute(
        fragment: EditObjectFragment,
        itemData: ItemData
    ) {
        // Inside apply, requireContext, refresh and editorViewMode resolve to the fragment's own
        // members.
        fragment.apply {
            InputDialog(
                fragment.requireContext(), TextProviderTextCommandsFactory.getLabel(
                    requireContext(),
                    properties
                ), properties.text
            ) { text ->
                properties.text = text
                // Refresh runs after the assignment so the editor redraws with the new text; the
                // dialog is shown in the fragment's current editorViewMode.
                refresh()
            }.show(editorViewMode)
        }
    }
}
