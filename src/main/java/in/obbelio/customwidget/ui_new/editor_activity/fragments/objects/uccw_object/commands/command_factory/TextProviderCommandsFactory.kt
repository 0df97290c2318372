/*
 * Builds editor items for text objects backed by a text provider: format pickers for date and time
 * parts, and Gmail account and label pickers. Each format item uses the same icon, and its summary
 * comes from findFormatLabel, which searches TextProviderFactory's format list for one provider
 * type for the object's current textProviderInfo.id. The Gmail items instead match the stored
 * account or label through the shared GmailCommand.instance. Every item is paired with a command
 * that holds the same properties instance, plus the account list for the account picker.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command_factory

import android.accounts.Account
import android.content.Context

import androidx.annotation.StringRes

import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.GmailCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderDayOfTheMonthFormatCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderDayOfTheWeekFormatCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderGmailAccountCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderGmailLabelCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderHourFormatCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderMinuteFormatCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderMonthFormatCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderYearFormatCommand

class TextProviderCommandsFactory(private val context: Context) {
    /**
     * Private, unlike the public loadString in CommandsFactory; it resolves titles through the
     * factory's Context.
     */
    private fun loadString(@StringRes resId: Int) = context.getString(resId)

    /**
     * The provider type passed to findFormatLabel picks which format list is searched; when the
     * current provider id is not in that list, the summary is empty.
     */
    fun createDayOfMonthItem(properties: TextObjectProperties): EditorItem {
        return EditorItem(
            TextSummaryItem(
                102,
                loadString(2131886270),
                2131231132,
                findFormatLabel(
                    context,
                    properties,
                    9
                )
            ),
            TextProviderDayOfTheMonthFormatCommand(properties)
        )
    }

    /**
     * Same pattern as the day-of-month item, but with its own item id, title and provider type.
     */
    fun createDayOfWeekItem(properties: TextObjectProperties): EditorItem {
        return EditorItem(
            TextSummaryItem(
                101,
                loadString(2131886271),
                2131231132,
                findFormatLabel(
                    context,
                    properties,
                    6
                )
            ),
            TextProviderDayOfTheWeekFormatCommand(properties)
        )
    }

    /**
     * The same accounts list feeds both the summary lookup and the command, so the picker offers
     * the accounts that were searched here.
     */
    fun createGmailAccountItem(
        properties: TextObjectProperties,
        accounts: List<Account>
    ): EditorItem {
        return EditorItem(
            TextSummaryItem(
                95,
                loadString(2131886355),
                2131230936,
                GmailCommand.instance.run {
                    // createObjectMeta is called inside the predicate, so the meta is rebuilt for
                    // every candidate account; the summary is the first title equal to the stored
                    // account, or "" if none is.
                    buildAccountItems(accounts).find {
                        it.title == createObjectMeta(context, properties).account
                    }?.title ?: ""
                }
            ),
            TextProviderGmailAccountCommand(properties, accounts)
        )
    }

    fun createGmailLabelItem(
        properties: TextObjectProperties
    ): EditorItem {
        return EditorItem(
            TextSummaryItem(
                96,
                loadString(2131886356),
                2131231069,
                GmailCommand.instance.run {
                    // Labels are matched on canonicalName but shown by their label field, so the
                    // summary can read differently from the stored value; the meta is again
                    // rebuilt per candidate, and no match gives "".
                    buildLabelInfos(context).find {
                        it.canonicalName == createObjectMeta(context, properties).label
                    }?.label ?: ""
                }
            ),
            TextProviderGmailLabelCommand(properties)
        )
    }

    /**
     * Hour format picker; its summary comes from findFormatLabel with its own provider type.
     */
    fun createHourItem(
        properties: TextObjectProperties
    ): EditorItem {
        return EditorItem(
            TextSummaryItem(
                97,
                loadString(2131886384),
                2131231132,
                findFormatLabel(
                    context,
                    properties,
                    13
                )
            ),
            TextProviderHourFormatCommand(properties)
        )
    }

    /**
     * Minute format picker, built the same way as the hour item apart from the id, title, provider
     * type and command.
     */
    fun createMinuteItem(properties: TextObjectProperties): EditorItem {
        return EditorItem(
            TextSummaryItem(
                98,
                loadString(2131886485),
                2131231132,
                findFormatLabel(
                    context,
                    properties,
                    14
                )
            ),
            TextProviderMinuteFormatCommand(properties)
        )
    }

    /**
     * Month format picker; its summary is empty unless the current provider id appears in this
     * type's format list.
     */
    fun createMonthItem(properties: TextObjectProperties): EditorItem {
        return EditorItem(
            TextSummaryItem(
                100,
                loadString(2131886492),
                2131231132,
                findFormatLabel(
                    context,
                    properties,
                    3
                )
            ),
            TextProviderMonthFormatCommand(properties)
        )
    }

    /**
     * Year format picker, the last of the format items that share the same icon resource.
     */
    fun createYearItem(properties: TextObjectProperties): EditorItem {
        return EditorItem(
            TextSummaryItem(
                99,
                loadString(2131886835),
                2131231132,
                findFormatLabel(
                    context,
                    properties,
                    2
                )
            ),
            TextProviderYearFormatCommand(properties)
        )
    }

    companion object {
        // Label of the format item matching the object's current text provider, or "" if none matches
        private fun findFormatLabel(
            context: Context,
            properties: TextObjectProperties,
            textProviderType: Int
        ): String {
            // find returns the first item whose id matches, so any later duplicates of that id are
            // never shown.
            return TextProviderFactory.getFormatItems(context, textProviderType).find { item ->
                item.id == properties.textProviderInfo.id
            }?.title ?: ""
        }
    }
}
