/*
 * Lets the user pick the year format of a date text object in a single-choice dialog. The metadata
 * is read once from the properties before the dialog opens. The selected format is put into it,
 * the metadata is formatted back into the object's text, and the fragment is refreshed.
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

class TextProviderDateYearCommand(
        private val objectProperties: TextObjectProperties
) : UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {

        // Captured by the dialog callback, so the selection updates this instance and the other
        // date fields it holds stay unchanged.
        val dateObjectMeta = TextProviderDateCommandFactory.getDateObjectMeta(objectProperties)

        // The current year format is passed with the context when building the rows.
        val yearFormatChoices = TextProviderDateCommandFactory.getDateFormatChoices(
                fragment.requireContext(), dateObjectMeta.yearFormat)

        SingleChoiceDialog(fragment.requireContext(), fragment.getString(R.string.year),
                yearFormatChoices) {
            // it indexes the same list shown in the dialog; the cast fails with ClassCastException
            // on any entry that is not a SingleChoiceControlNew.Item.
            dateObjectMeta.yearFormat = (yearFormatChoices[it] as SingleChoiceControlNew.Item).value
            // The full text is regenerated from the metadata, not patched in place.
            objectProperties.text = DateTextProvider.formatText(dateObjectMeta)
            fragment.refresh()
        }.show()
    }

    companion object
}
