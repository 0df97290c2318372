/*
 * Opens a position dialog for the object, giving it the skin's metadata, and refreshes the editor
 * fragment from the dialog's callback.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.PositionDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.uccw_model.new_model.properties.UccwObjectProperties

class PositionCommand(val objectProperties: UccwObjectProperties) : UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        // Needs a loaded skin: the !! throws if skin or its metaData is null.
        PositionDialog(
            fragment.requireContext(),
            objectProperties,
            fragment.skin?.metaData!!
        ).show(fragment.getSelectedIndex()) {
            // The command sets no property itself. PositionDialog gets objectProperties directly
            // along with the selected index, and this callback only refreshes the fragment.
            fragment.refresh()
        }
    }
}
