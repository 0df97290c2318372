/*
 * Opens the color picker destination through the fragment's navigation controller and passes the
 * text object's current color in the arguments bundle.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command

import android.os.Bundle

import androidx.navigation.fragment.findNavController

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties

class TextColorCommand(val objectProperties: TextObjectProperties) :
    UccwObjectCommand() {
    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        fragment.findNavController().navigate(
            R.id.goToColorPicker,
            Bundle().apply {
                // The current color goes under this key. This command only reads
                // objectProperties.color: it writes no color back to the object and calls no
                // refresh.
                putInt("abw_co_or", objectProperties.color)
            }
        )
    }
}
