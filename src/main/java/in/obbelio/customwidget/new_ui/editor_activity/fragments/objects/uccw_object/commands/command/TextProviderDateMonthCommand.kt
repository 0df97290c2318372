/*
 * Lets the user pick the month format of a date text object from a single-choice dialog. The date
 * metadata is read once, before the dialog opens. The chosen format is stored in that metadata,
 * the metadata is turned back into the object's text, and the fragment is refreshed.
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

class TextProviderDateMonthCommand(
        private val objectProperties: TextObjectProperties
) : UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {

        // Captured by the callback below, so the edit lands on this instance and keeps every other
        // date setting it holds.
        val dateObjectMeta = TextProviderDateCommandFactory.getDateObjectMeta(objectProperties)

        // The current month format is passed with the context when the choice rows are built.
        val monthFormatChoices = TextProviderDateCommandFactory.getDateFormatChoices(
                fragment.requireContext(), dateObjectMeta.monthFormat)

        SingleChoiceDialog(fragment.requireContext(), fragment.getString(R.string.month),
                monthFormatChoices) {
            // it is the index of the tapped row; the cast throws ClassCastException if that entry
            // is not a SingleChoiceControlNew.Item.
            dateObjectMeta.monthFormat = (monthFormatChoices[it] as SingleChoiceControlNew.Item).value
            // Only monthFormat differs from what was read, so the rebuilt text changes only in its
            // month part's format.
            objectProperties.text = DateTextProvider.formatText(dateObjectMeta)
            fragment.refresh()
        }.show()
    }

    companion object
}
