/*
 * Singleton helpers for a Gmail text object: recognising it by provider id, building the account
 * choice list, reading the meta stored in the object's text with the shared JSON reader, and
 * listing the fixed label choices.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command

import android.accounts.Account
import android.content.Context
import `in`.obbelio.customwidget.MyApplication
import `in`.obbelio.customwidget.controller.SingleChoiceControlNew
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.GmailTextProvider

/**
 * Helpers of the Gmail account and label rows of a Gmail text object (text provider 51), whose
 * text holds a GmailObjectMeta as JSON.
 */
object GmailCommand {

    /**
     * Returns the singleton itself, which Java code reaches as getInstance().
     */
    val instance: GmailCommand
        get() = this

    /**
     * A Gmail label as shown (label) and as stored in the object meta (canonicalName).
     */
    class LabelInfo(val label: String, val canonicalName: String)

    fun isGmailProperties(properties: TextObjectProperties): Boolean {
        return properties.textProviderInfo.id == 51
    }

    /**
     * Item ids are the positions in accounts, labels the account names.
     */
    fun buildAccountItems(accounts: List<Account>): List<SingleChoiceControlNew.Item> {
        // Accounts named A and B give items (0, A) and (1, B). A chosen id is an index into this
        // same list, so the list has to be the one used to build the items.
        return accounts.mapIndexed { index, account ->
            SingleChoiceControlNew.Item(index, account.name)
        }
    }

    /**
     * The meta stored in the object's text; a text that is not such a meta gives an empty one.
     */
    fun createObjectMeta(context: Context, properties: TextObjectProperties): GmailTextProvider.GmailObjectMeta {
        // Any exception, whether from a null text, malformed JSON or a mismatched type, yields a
        // default meta instead of reaching the caller.
        return try {
            MyApplication.jsonReader.forType(GmailTextProvider.GmailObjectMeta::class.java)
                .readValue(properties.text)
        } catch (e: Exception) {
            GmailTextProvider.GmailObjectMeta()
        }
    }

    /**
     * The system labels of Gmail, by their canonical names.
     */
    fun buildLabelInfos(context: Context): List<LabelInfo> {
        // Display names are fixed English strings rather than string resources, so they are not
        // translated.
        return listOf(
            LabelInfo("Inbox", "^i"),
            LabelInfo("Priority Inbox", "^iim"),
            LabelInfo("Primary", "^sq_ig_i_personal"),
            LabelInfo("Social", "^sq_ig_i_social"),
            LabelInfo("Promotions", "^sq_ig_i_promo"),
            LabelInfo("Updates", "^sq_ig_i_notification"),
            LabelInfo("Forums", "^sq_ig_i_group"),
            LabelInfo("Starred", "^t"),
            LabelInfo("Important", "^io_im"),
            LabelInfo("All mail", "^all")
        )
    }
}
