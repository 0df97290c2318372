/*
 * Lets the user pick a day-of-the-week format for a date text object through a single-choice
 * dialog. The date metadata is read from the object's properties once, before the dialog opens.
 * The chosen format is written into that metadata, the metadata is formatted back into the
 * object's text, and the fragment is refreshed to show it.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.controller.SingleChoiceControlNew
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.command_dailogs.SingleChoiceDialog
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command_factory.TextProviderDateCommandFactory
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.DateTextProvider

class TextProviderDateDayOfTheWeekCommand(
        private val objectProperties: TextObjectProperties
) : UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {

        // Read once here and captured by the dialog callback, so the selection edits this same
        // metadata instance rather than one read later.
        val dateObjectMeta = TextProviderDateCommandFactory.getDateObjectMeta(objectProperties)

        // The current day-of-the-week format is passed along with the context when the choice list
        // is built.
        val dayOfTheWeekChoices = TextProviderDateCommandFactory.getDateFormatChoices(
                fragment.requireContext(), dateObjectMeta.dayOfTheWeekFormat)

        SingleChoiceDialog(fragment.requireContext(), fragment.getString(R.string.day_of_the_week),
                dayOfTheWeekChoices) {
            // it is the selected row index; the cast assumes every entry of the list is a
            // SingleChoiceControlNew.Item, and any other entry type would throw
            // ClassCastException.
            dateObjectMeta.dayOfTheWeekFormat = (dayOfTheWeekChoices[it] as SingleChoiceControlNew.Item).value
            // Only dayOfTheWeekFormat was changed in the metadata, so the text is rebuilt with the
            // other date parts as they were.
            objectProperties.text = DateTextProvider.formatText(dateObjectMeta)
            fragment.refresh()
        }.show()
    }

    companion object
}
