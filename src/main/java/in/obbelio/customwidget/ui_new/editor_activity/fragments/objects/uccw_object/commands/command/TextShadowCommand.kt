/*
 * Opens the shadow editor for a text object through the Navigation component. When the object
 * already has a shadow, its radius, dx, dy and color go along as action arguments. Without one,
 * the editor opens through a separate action id that carries no arguments.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command

import androidx.navigation.fragment.findNavController

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragmentDirections
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand

class TextShadowCommand(private val properties: TextObjectProperties) : UccwObjectCommand() {

    override fun execute(editObjectFragment: EditObjectFragment, itemData: ItemData) {
        val shadow = properties.shadow
        // shadow is nullable, and its fields can only be read once it is known to exist, which is
        // why the two branches use different actions.
        if (shadow != null) {
            val action =
                EditObjectFragmentDirections.actionEditObjectFragmentToTextShadowFragment(
                    shadow.radius,
                    shadow.dx,
                    shadow.dy,
                    shadow.color
                )
            editObjectFragment.findNavController().navigate(action)
        } else {
            // The three nulls are the arguments, navigation options and navigator extras, so the
            // destination receives no starting values.
            editObjectFragment.findNavController().navigate(
                R.id.action_editObjectFragment_to_editTextShadowFragment, null,
                null, null
            )
        }
    }
}
