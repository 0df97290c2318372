/*
 * Lets the user switch a text object between day-of-the-month formats. Unlike the date commands, a
 * choice changes the text provider id itself rather than writing JSON text. The companion check
 * tells callers whether an object's current provider id is one of the day-of-the-month ids, 8, 9
 * or 56.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SingleChoiceDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand

class TextProviderDayOfTheMonthFormatCommand(
        val textProperties: TextObjectProperties
) : UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {

        // Builds the choices from id 9, which is one of the ids the companion check accepts.
        val monthFormatItems = TextProviderFactory.getFormatItems(fragment.requireContext(), 9)

        SingleChoiceDialog(fragment.requireContext(), fragment.getString(R.string.day_of_the_month),
                monthFormatItems) {
            // Only the provider id changes; the object's text is left as it was.
            textProperties.textProviderInfo.id = monthFormatItems[it].id
            fragment.refresh()
        }.show()
    }

    companion object {
        // Text provider ids that show the day of the month
        fun isDayOfMonthFormat(textProperties: TextObjectProperties): Boolean {
            val id = textProperties.textProviderInfo.id
            // Any other id, including zero, gives false.
            return id == 8 || id == 9 || id == 56
        }
    }
}
