/*
 * Edits a text object's suffix through an input dialog prefilled with the current suffix. The
 * dialog's callback stores the typed value and refreshes the fragment.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.command_dailogs.InputDialog
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties

class SuffixCommand(val properties: TextObjectProperties) : UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        // The dialog is shown with the fragment's editor view mode, while PrefixCommand shows its
        // dialog with the selected index.
        InputDialog(
            fragment.requireContext(),
            fragment.getString(R.string.suffix),
            properties.suffix,
            { suffix ->
                properties.suffix = suffix
                // The suffix is set before the refresh so the redrawn view shows it. Nothing
                // changes until the dialog calls back.
                fragment.refresh()
            }
        ).show(fragment.getEditorViewMode())
    }
}
