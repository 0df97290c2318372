/*
 * Lets the user choose which Gmail account a Gmail text object reads. The command is given the
 * account list, shows it in a single-choice dialog, and on a pick rewrites the object's text from
 * updated Gmail metadata. The properties object is shared with the editor, so the change shows
 * once the fragment refreshes.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command

import android.accounts.Account
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.controller.SingleChoiceControlNew
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.command_dailogs.SingleChoiceDialog
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.GmailTextProvider

class TextProviderGmailAccountCommand(
        val properties: TextObjectProperties,
        val accounts: List<Account>
) : UccwObjectCommand() {
    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        val items = GmailCommand.getAccountItems(accounts)

        // The click handler reads the metadata from properties at click time and replaces only its
        // account with the item's title. It then rebuilds properties.text from it, so the stored
        // text carries the choice rather than a separate field.
        SingleChoiceDialog(
                context = fragment.requireContext(),
                title = fragment.getString(R.string
                        .gmail_account),
                items = items,
                onItemClick = {
                    val meta = GmailCommand.getGmailObjectMeta(
                            fragment.requireContext(),
                            properties
                    )

                    meta.account = (items[it] as SingleChoiceControlNew.Item).title
                    properties.text = GmailTextProvider.buildText(meta)

                    fragment.refresh()
                }
        ).show()
    }
}
