/*
 * Lets the user pick a day-of-month format for a date text object from a single-choice dialog. The
 * factory supplies the object's date meta and a list of day formats, built from the current
 * format. The dialog callback writes the picked format into that meta, rebuilds the object's text
 * from it and refreshes the fragment, in that order, so the redraw shows the new text.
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

class TextProviderDateDayOfTheMonthCommand(val objectProperties: TextObjectProperties) :
    UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        val dateTextProviderMeta =
            TextProviderDateCommandFactory.getDateTextProviderMeta(objectProperties)


        val dayFormatList = TextProviderDateCommandFactory.getDayFormats(
            fragment.requireContext(),
            dateTextProviderMeta.dayFormat
        )
        // The callback's which indexes dayFormatList. Each entry is cast to
        // SingleChoiceControlNew.Item, so a list holding any other type would throw when a choice
        // is made.
        SingleChoiceDialog(
            fragment.requireContext(),
            fragment.getString(R.string.day_of_the_month),
            dayFormatList,
            { which ->
                dateTextProviderMeta.dayFormat =
                    (dayFormatList.get(which) as SingleChoiceControlNew.Item).value
                // The text is rebuilt from the whole meta after dayFormat changes. The other
                // fields of the meta go into the new text as they were.
                objectProperties.text = DateTextProvider.formatDate(dateTextProviderMeta)
                fragment.refresh()
            }
        ).show()
    }

    companion object
}
