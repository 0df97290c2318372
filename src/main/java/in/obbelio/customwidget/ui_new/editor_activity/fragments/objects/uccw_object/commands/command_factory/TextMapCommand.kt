/*
 * Moves from the object editor to the text-mapping screen through the fragment's navigation
 * controller; it keeps no state and ignores itemData.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command_factory

import androidx.navigation.fragment.findNavController

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand

class TextMapCommand : UccwObjectCommand() {
    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        // The Navigation library throws if the current destination has no action with this id, so
        // this only works while editObjectFragment is the current destination.
        fragment.findNavController().navigate(R.id.action_editObjectFragment_to_editTextMappingFragment)
    }
}
