/*
 * Lets the user pick the year format of a date text object from a single-choice dialog. The date
 * metadata is read from the text properties once, before the dialog opens. When an item is chosen,
 * its id becomes the year format, the full metadata is serialized back to JSON as the object's
 * text, and the fragment is refreshed to show the result.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.DateTextProvider
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SingleChoiceDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command_factory.TextProviderDateCommandFactory

class TextProviderDateYearCommand(val textProperties: TextObjectProperties)
    : UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {

        val dateTextProviderMeta = TextProviderDateCommandFactory
                .getDateMeta(textProperties)

        val context = fragment.requireContext()
        // The current year format goes in with the context; each returned item's id is what gets
        // stored on a choice.
        val yearFormatItems = TextProviderDateCommandFactory.getFormats(context,
                dateTextProviderMeta.yearFormat)

        SingleChoiceDialog(fragment.requireContext(), fragment.getString(R.string.year),
                yearFormatItems) { which: Int ->

            dateTextProviderMeta.yearFormat = yearFormatItems[which].id
            // Serializing the whole metadata keeps the month format and separators exactly as read
            // at the start.
            textProperties.setText(DateTextProvider.toJson(dateTextProviderMeta))
            // Runs after the text is replaced so the preview picks up the new year format.
            fragment.refresh()
        }.show()
    }
}
