/*
 * Sends the user to the right shadow screen for a text object. If a shadow already exists, it goes
 * to the shadow editor, carrying the shadow's radius, offsets and color as navigation arguments.
 * Otherwise it goes to the add-shadow destination. The command changes no properties itself.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command

import androidx.navigation.fragment.findNavController
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragmentDirections
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties

class TextShadowCommand(private val objectProperties: TextObjectProperties) : UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        // Read once into a local so the null check and the four reads below see the same object.
        val shadow = objectProperties.shadow
        if (shadow != null) {
            val action = EditObjectFragmentDirections.actionEditObjectFragmentToTextShadowFragment(
                radius = shadow.radius,
                dx = shadow.dx,
                dy = shadow.dy,
                color = shadow.color
            )
            fragment.findNavController().navigate(action)
        } else {
            // Navigates by destination id with no arguments.
            fragment.findNavController().navigate(R.id.addShadowFragment)
        }
    }
}
