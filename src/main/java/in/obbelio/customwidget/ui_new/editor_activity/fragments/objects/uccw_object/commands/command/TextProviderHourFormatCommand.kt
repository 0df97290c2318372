/*
 * Offers hour format choices for a text object and tells whether an object already uses one.
 * execute asks TextProviderFactory for the format items of provider 13 and shows them in a
 * SingleChoiceDialog titled with the hour string. The picked item's id is written into
 * textProviderInfo.id, and then the fragment refreshes. isHourFormat lets a caller test an object
 * without opening the dialog.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.SeriesClockProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.WeekBarProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SingleChoiceDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand

class TextProviderHourFormatCommand(private val properties: TextObjectProperties) :
    UccwObjectCommand(){

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        val items = TextProviderFactory.getFormatItems(
            fragment.requireContext(),
            13
        )

        SingleChoiceDialog(fragment.requireContext(),
            fragment.getString(R.string.hour),
            items
        )
        { index ->
            properties.textProviderInfo.id = items[index].id
            fragment.refresh()
        }.show()
    }

    companion object {
        fun isHourFormat(properties: TextObjectProperties): Boolean {
            // Series clock and week bar properties are ruled out first, so they report false
            // whatever their provider id is.
            return if(properties is SeriesClockProperties || properties is WeekBarProperties)
                false
            else {
                val textProviderId = properties.textProviderInfo.id
                // Only ids 58, 13, 11, 12 and 10 count as hour formats. For example, id 13 gives
                // true and id 14 gives false.
                when (textProviderId) {
                    58,
                    13,
                    11,
                    12,
                    10 -> {
                        true
                    }
                    else -> false
                }
            }
        }
    }
}
