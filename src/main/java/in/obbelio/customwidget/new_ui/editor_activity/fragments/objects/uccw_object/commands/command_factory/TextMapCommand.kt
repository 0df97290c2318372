/*
 * A command for the text map row that moves the editor from the object screen to the text map
 * screen through the fragment's navigation controller.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command_factory

import androidx.navigation.fragment.findNavController

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand

class TextMapCommand : UccwObjectCommand() {
    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        // If the current destination has no such action, the navigation library's navigate throws
        // IllegalArgumentException.
        fragment.findNavController().navigate(R.id.action_editObject_to_textMap)
    }
}
