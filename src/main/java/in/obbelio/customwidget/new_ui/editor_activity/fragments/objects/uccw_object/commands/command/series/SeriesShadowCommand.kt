/*
 * Opens the secondary shadow editor for a text series object. Two navigation paths exist, chosen
 * by whether secondaryShadow is set, so the editor either starts from the stored values or opens
 * with no arguments.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.series

import androidx.navigation.fragment.findNavController
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragmentDirections
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectSeriesProperties

class SeriesShadowCommand(private val objectProperties: TextObjectSeriesProperties) :
    UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        // When a shadow exists, its radius, dx, dy and color become arguments of the generated
        // navigation direction.
        if (objectProperties.secondaryShadow != null) {
            objectProperties.secondaryShadow?.let {
                EditObjectFragmentDirections.actionEditObjectFragmentToSeriesShadowFragment(
                    it.radius,
                    it.dx,
                    it.dy,
                    it.color
                )
            }?.let {
                // The second let navigates only when a direction was built.
                fragment.findNavController().navigate(
                    it
                )
            }

        } else {
            // When there is no shadow yet, navigation uses the plain action id and passes nothing.
            fragment.findNavController()
                .navigate(
                    R.id.action_editObjectFragment_to_seriesShadowActivity,
                )
        }
    }
}
