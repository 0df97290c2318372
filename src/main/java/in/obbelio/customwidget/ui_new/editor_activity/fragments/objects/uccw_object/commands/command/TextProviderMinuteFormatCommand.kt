/*
 * Offers minute format choices for a text object. It lists the format items of provider 14, stores
 * the chosen item's id as the object's provider id and refreshes the editor. isMinuteFormat
 * reports whether the current provider id is one of the two minute ids.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SingleChoiceDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand

class TextProviderMinuteFormatCommand(private val properties: TextObjectProperties) :
    UccwObjectCommand() {
    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        val items = TextProviderFactory.getFormatItems(
            fragment.requireContext(),
            14
        )

        SingleChoiceDialog(fragment.requireContext(),
            fragment.getString(R.string.minute),
            items
        )
        { index ->
            properties.textProviderInfo.id = items[index].id

            // The refresh comes after the id is set, so the fragment redraws with the new format.
            fragment.refresh()
        }.show()
    }

    companion object {
        fun isMinuteFormat(properties: TextObjectProperties): Boolean {
            val textProviderInfo = properties.textProviderInfo
            // True only for ids 14 and 59. Unlike the hour check, no properties subclass is ruled
            // out, so any text object with one of these ids qualifies.
            return textProviderInfo.id == 14 ||
                    textProviderInfo.id == 59
        }
    }
}
