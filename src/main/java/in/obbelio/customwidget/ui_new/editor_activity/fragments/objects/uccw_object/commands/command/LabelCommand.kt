/*
 * Edits an object's name through a text input dialog seeded with the current name. On confirm it
 * stores the entered text as the new name and refreshes the fragment.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.UccwObjectProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.InputDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand

/**
 * Edits the name the object is listed under.
 */
class LabelCommand(private val properties: UccwObjectProperties) : UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        // A null name shows as an empty field. The callback stores whatever text the dialog
        // returns, so an empty entry saves an empty name.
        InputDialog(
            fragment.requireContext(),
            fragment.getString(R.string.name),
            properties.name ?: "",
            { name ->
                properties.name = name
                // Refreshes after the assignment, so the row shows the new name.
                fragment.refresh()
            }
        ).show(fragment.getSelectedIndex())
    }
}
