/*
 * Edits a text object's raw text through an input dialog. The dialog's label comes from
 * TextProviderTextCommandsFactory for these properties, and its field starts with the current
 * text. The entered text replaces properties.text before the fragment refreshes. The dialog is
 * shown with the fragment's selected index.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.InputDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command_factory.TextProviderTextCommandsFactory

class TextProviderTextCommand(private val properties: TextObjectProperties) :
    UccwObjectCommand() {
    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {

        InputDialog(fragment.requireContext(),
            TextProviderTextCommandsFactory.getLabel(fragment.requireContext(), properties),
            properties.text) { text ->
            properties.text = text
            // The dialog's result is stored as it is, without parsing, unlike the time commands
            // that rewrite JSON meta inside the text.
            fragment.refresh()
        }.show(fragment.getSelectedIndex())
    }
}
