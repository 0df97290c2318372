/*
 * Opens the color destination for the secondary color of series text, passing the current
 * secondaryColor under "abw_co_or". The command does not change the properties itself.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.series

import android.os.Bundle

import androidx.navigation.fragment.findNavController

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectSeriesProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand

class SeriesColorCommand(private val mProperties: TextObjectSeriesProperties) :
    UccwObjectCommand() {
    override fun execute(
        fragment: EditObjectFragment,
        itemData: ItemData
    ) {
        // itemData is not used, and the navigation passes no options or extras.
        fragment.findNavController().navigate(R.id.abw_fr_colorSeries,
            Bundle().apply {
                putInt("abw_co_or", mProperties.secondaryColor)
            }, null, null)
    }
}
