/*
 * Navigates from the editor fragment to the font list destination when the series font item is
 * chosen.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command

import androidx.navigation.fragment.findNavController

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectSeriesProperties

class SeriesFontCommand(objectProperties: TextObjectSeriesProperties) :
    UccwObjectCommand()
{
    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        // No arguments go with this navigation. Nothing on the series object changes here, and no
        // refresh is requested.
        fragment.findNavController().navigate(R.id.goToFontListFragment)
    }
}
