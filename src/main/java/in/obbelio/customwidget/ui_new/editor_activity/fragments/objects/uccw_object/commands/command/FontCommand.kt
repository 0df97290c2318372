/*
 * Tapping the font row only navigates from the edit screen to the font list. No arguments are
 * passed, and the properties given to the constructor are not read here.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command

import androidx.navigation.fragment.findNavController
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand

/**
 * Opens the font list of a text object; TextObjectFontFragment sets the picked font.
 */
class FontCommand(val properties: TextObjectProperties) : UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        fragment.findNavController().navigate(R.id.action_editObjectFragment_to_textObjectFontFragment)
    }
}
