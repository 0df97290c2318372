/*
 * Switches a text object between text providers that show the day of the month. Unlike the date
 * commands, it edits neither date metadata nor the text. The chosen row's value becomes
 * textProviderInfo.id, and refresh shows the result. The companion's isDayOfTheMonthFormat tells
 * whether an object's provider id belongs to this group.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.controller.SingleChoiceControlNew
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.command_dailogs.SingleChoiceDialog
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderFactory

class TextProviderDayOfTheMonthFormatCommand(
        private val properties: TextObjectProperties
) : UccwObjectCommand() {

    /**
     * itemData is not read here; the list and the target come only from the context and the held
     * properties.
     */
    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {

        // 9: text provider whose format choices are listed
        val itemList = TextProviderFactory.getTextProviderChoices(
                fragment.requireContext(),
                9
        )

        SingleChoiceDialog(fragment.requireContext(),
                fragment.getString(R.string.day_of_the_month), itemList
        ) {

            // The row value is used directly as the provider id; the cast assumes each list entry
            // is a SingleChoiceControlNew.Item.
            properties.textProviderInfo.id =
                    (itemList[it] as SingleChoiceControlNew.Item).value

            fragment.refresh()
        }.show()
    }

    companion object {

        // Text provider ids of the day-of-the-month formats
        fun isDayOfTheMonthFormat(properties: TextObjectProperties): Boolean {
            // Exactly the ids 8, 9 and 56 return true; every other id returns false.
            return when (properties.textProviderInfo.id) {
                8,
                9,
                56 -> true
                else -> false
            }
        }
    }
}
