/*
 * Edits a text object's prefix through an input dialog prefilled with the current prefix and shown
 * with the fragment's selected index. The callback stores the new value and then refreshes.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.InputDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties

class PrefixCommand(val properties: TextObjectProperties) :
    UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        InputDialog(
            fragment.requireContext(),
            fragment.getString(R.string.prefix),
            properties.prefix,
            { prefix ->
                properties.prefix = prefix
                // The prefix is set before the refresh so the redrawn fragment shows it. Until the
                // dialog calls back, neither the prefix nor the view changes.
                fragment.refresh()
            }
        ).show(fragment.getSelectedIndex())
    }
}
