/*
 * Lets the user switch a text object between day-of-the-week formats by choosing from a
 * single-choice dialog. A choice replaces the text provider id directly and then refreshes the
 * fragment, with no JSON written. The companion check reports whether an object's provider id is
 * currently 6 or 7, the two day-of-the-week ids.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SingleChoiceDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand

class TextProviderDayOfTheWeekFormatCommand(
        val textProperties: TextObjectProperties
) : UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {

        // Asks the factory for items starting from id 6, one of the two ids the companion check
        // accepts.
        val monthFormatItems = TextProviderFactory.getFormatItems(fragment.requireContext(), 6)

        SingleChoiceDialog(fragment.requireContext(), fragment.getString(R.string.day_of_the_week),
                monthFormatItems) {

            // The chosen item's id replaces the provider id outright; the text itself stays
            // unchanged.
            textProperties.textProviderInfo.id = monthFormatItems[it].id
            fragment.refresh()
        }.show()
    }

    companion object {
        // Text provider ids that show the day of the week
        fun isDayOfWeekFormat(textProperties: TextObjectProperties): Boolean {
            val id = textProperties.textProviderInfo.id
            // Every other id, zero included, gives false.
            return id == 6 || id == 7
        }
    }
}
