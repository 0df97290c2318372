/*
 * Offers month format choices for a text object. The format items of provider 3 are shown in a
 * SingleChoiceDialog titled with the month string. The picked item's id replaces the object's
 * provider id, and then the fragment refreshes. isMonthFormat tells whether the current id is a
 * month format.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SingleChoiceDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand

class TextProviderMonthFormatCommand(private val properties: TextObjectProperties) :
    UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        val items = TextProviderFactory.getFormatItems(
            fragment.requireContext(),
            3
        )

        SingleChoiceDialog(fragment.requireContext(),
            fragment.getString(R.string.month),
            items)
        { index ->
            properties.textProviderInfo.id = items[index].id

            fragment.refresh()
        }.show()
    }

    companion object {
        fun isMonthFormat(properties: TextObjectProperties): Boolean {
            val textProviderInfo = properties.textProviderInfo
            // Ids 3, 4 and 5 count as month formats, so an object on id 4 returns true while one
            // on id 6 returns false.
            return textProviderInfo.id == 3 ||
                    textProviderInfo.id == 4 ||
                    textProviderInfo.id == 5;
        }
    }
}
