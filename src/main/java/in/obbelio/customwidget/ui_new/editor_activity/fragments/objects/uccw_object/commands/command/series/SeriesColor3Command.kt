/*
 * Opens the color destination for a series clock's third color, passing the current color3 under
 * "abw_co_or". The command writes nothing to the properties itself.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.series

import android.os.Bundle

import androidx.navigation.fragment.findNavController

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.SeriesClockProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand

class SeriesColor3Command(private val mProperties: SeriesClockProperties) :
    UccwObjectCommand() {
    override fun execute(
        fragment: EditObjectFragment,
        itemData: ItemData
    ) {
        // itemData is not read, and navigation uses no options and no extras.
        fragment.findNavController().navigate(R.id.abw_fr_colorSeries3,
            Bundle().apply {
                putInt("abw_co_or", mProperties.color3)
            }, null, null)
    }
}
