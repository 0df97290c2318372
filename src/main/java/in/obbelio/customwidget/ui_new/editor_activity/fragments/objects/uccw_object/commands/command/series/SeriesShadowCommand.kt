/*
 * Chooses which shadow editor to open for a series text object. When a secondary shadow exists,
 * its radius, offsets and color are passed as navigation arguments to the series shadow screen.
 * Otherwise the generic text object shadow screen is opened through a global action with no
 * arguments.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.series

import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectSeriesProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragmentDirections
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand

class SeriesShadowCommand(val seriesProperties: TextObjectSeriesProperties) : UccwObjectCommand() {
    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        val shadow = seriesProperties.secondaryShadow
        // A null secondary shadow leaves nothing to prefill, so the other branch is taken.
        if (shadow != null) {
            val directions: NavDirections =
                EditObjectFragmentDirections.actionEditObjectFragmentToSeriesShadowFragment(
                    shadow.radius,
                    shadow.dx,
                    shadow.dy,
                    shadow.color
                )
            fragment.findNavController().navigate(directions)
        } else {
            fragment.findNavController().navigate(R.id.global_action_to_textObjectShadowFragment)
        }
    }
}
