/*
 * Lets the user choose which of the given accounts a mail text object reads from. The shared
 * GmailCommand instance turns the account list into dialog items, and when one is picked it builds
 * the object's metadata. The chosen item's title is stored as the account, the metadata is
 * serialized with the application's JSON writer and stored as the object's text, and the fragment
 * is refreshed.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command

import android.accounts.Account

import com.fasterxml.jackson.core.JsonProcessingException

import `in`.obbelio.customwidget.MyApplication
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SingleChoiceDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand

class TextProviderGmailAccountCommand(
        val textProperties: TextObjectProperties,
        val accounts: List<Account>) : UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        val context = fragment.requireContext()

        // The items are built from the accounts passed in at construction, so the list shows those
        // accounts and no others.
        val items = GmailCommand.instance.buildAccountItems(accounts)

        SingleChoiceDialog(context,
                fragment.getString(R.string.gmail_account), items) {
            // The metadata is built when an item is picked, not when the dialog opens.
            GmailCommand.instance.createObjectMeta(fragment.requireContext(), textProperties).run {
                // The item's title, not an id, is what gets stored as the account.
                account = items[it].title
                // A failed serialization leaves the text null
                var json: String? = null
                try {
                    json = MyApplication.jsonWriter.writeValueAsString(this)
                } catch (e: JsonProcessingException) {
                }
                // Assigned even after a failure, so any previous text is replaced.
                textProperties.text = json
            }

            // Runs whether or not serialization succeeded.
            fragment.refresh()
        }.show()
    }
}
