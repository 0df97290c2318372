/*
 * Opens a text input dialog prefilled with the text object's current suffix, writes the string the
 * dialog passes back into the properties, and refreshes the editor afterwards.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.InputDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand

class SuffixCommand(
    val properties: TextObjectProperties
) : UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {

        val context = fragment.requireContext()

        InputDialog(
            context,
            fragment.getString(R.string.suffix),
            properties.suffix,
            { newMessage: String ->
                properties.suffix = newMessage
                // The suffix is assigned before the refresh so the redraw picks up the new value;
                // an empty string is stored just as it is.
                fragment.refresh()
            }
        ).show(fragment.getSelectedIndex())

    }
}
