/*
 * Lets the user choose the Gmail label for a Gmail text object. Labels from GmailCommand.getLabels
 * are shown by display name in a single-choice dialog. The pick is written back into the object's
 * text through Gmail metadata before the fragment refreshes.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.controller.SingleChoiceControlNew
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.command_dailogs.SingleChoiceDialog
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.GmailTextProvider

class TextProviderGmailLabelCommand(
        val properties: TextObjectProperties
) : UccwObjectCommand() {
    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {

        // Each item's id is its position in the label list; for example, the third label gets id
        // 2. The click handler uses that id to index a fresh getLabels result.
        val items = GmailCommand.getLabels(fragment.requireContext()).mapIndexed { index, info ->
            SingleChoiceControlNew.Item(index, info.displayName)
        }

        // The stored value is the label's name, not the display name shown in the dialog. Only the
        // label field of the metadata read from the current properties is changed before the text
        // is rebuilt.
        SingleChoiceDialog(
                context = fragment.requireContext(),
                title = fragment.getString(R.string
                        .gmail_label),
                items = items,
                onItemClick = {
                    val meta = GmailCommand.getGmailObjectMeta(
                            fragment.requireContext(),
                            properties
                    )

                    val labels = GmailCommand.getLabels(fragment.requireContext())
                    meta.label = labels[items[it].id].name
                    properties.text = GmailTextProvider.buildText(meta)

                    fragment.refresh()
                }
        ).show()
    }
}
