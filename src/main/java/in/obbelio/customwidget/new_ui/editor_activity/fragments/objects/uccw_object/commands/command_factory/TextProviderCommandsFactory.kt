/*
 * Builds editor rows for choosing how a text provider formats its output, plus rows for picking a
 * Gmail account and label. Each row pairs a TextSummaryItem with a command bound to the same
 * TextObjectProperties, and its summary is the label of the option that matches the object's
 * current setting. For the format rows, findFormatLabel looks up the object's provider id in the
 * list of providers equivalent to a fixed provider id. The Gmail rows match against lists from
 * GmailCommand. When nothing matches, every summary becomes an empty string rather than null.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command_factory

import android.accounts.Account
import android.content.Context

import androidx.annotation.StringRes

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.GmailCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderDayOfTheMonthFormatCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderDayOfTheWeekFormatCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderGmailAccountCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderGmailLabelCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderHourFormatCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderMinuteFormatCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderMonthFormatCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderYearFormatCommand
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderFactory

class TextProviderCommandsFactory(val context: Context) {
    /**
     * Passes 9 as the provider id whose equivalents are searched; the summary stays blank unless
     * the object's own provider id appears among them.
     */
    fun dayOfTheMonthItem(properties: TextObjectProperties) = EditorItem(
        item = TextSummaryItem(
            id = 102,
            title = getString(R.string.format_day_of_the_month),
            iconResId = R.drawable.ic_menu_numbers,
            summary = findFormatLabel(
                context,
                properties,
                9
            ),
        ),
        command = TextProviderDayOfTheMonthFormatCommand(properties)
    )

    /**
     * Uses the same lookup as the other format rows, with provider id 6.
     */
    fun dayOfTheWeekItem(properties: TextObjectProperties) = EditorItem(
        item = TextSummaryItem(
            id = 101,
            title = getString(R.string.format_day_of_the_week),
            iconResId = R.drawable.ic_menu_numbers,
            summary = findFormatLabel(
                context,
                properties,
                6
            )
        ),
        command = TextProviderDayOfTheWeekFormatCommand(properties)
    )

    /**
     * Inside with(GmailCommand), getAccountItems and getGmailMeta resolve to GmailCommand. The
     * summary is the label of the first account item whose label equals the account stored in the
     * object's Gmail meta. The same accounts list is also handed to the command.
     */
    fun gmailAccountItem(properties: TextObjectProperties, accounts: List<Account>): EditorItem {
        with(GmailCommand) {
            // getGmailMeta sits inside the predicate, so it runs again for each account item
            // checked until one matches.
            val summary =
                getAccountItems(accounts)
                    .firstOrNull { item -> item.label == getGmailMeta(context, properties).account }
                    ?.label
                    .orEmpty()

            return EditorItem(
                item = TextSummaryItem(
                    id = 95,
                    title = getString(R.string.gmail_account_to_show),
                    iconResId = R.drawable.ic_menu_gmail,
                    summary = summary
                ),
                command = TextProviderGmailAccountCommand(properties, accounts)
            )
        }
    }

    fun gmailLabelItem(properties: TextObjectProperties): EditorItem {
        // Labels are matched on their label field against the stored meta label, but the summary
        // shows the matching entry's name, so the stored value and the displayed text can differ.
        // getGmailMeta runs once for each label checked.
        val l =
            GmailCommand.getLabels(context)
                .firstOrNull { labelObject ->
                    labelObject.label == GmailCommand.getGmailMeta(
                        context,
                        properties
                    ).label
                }
                ?.name
                .orEmpty()
        return EditorItem(
            item = TextSummaryItem(
                id = 96,
                title = getString(R.string.gmail_label_to_show),
                iconResId = R.drawable.ic_menu_folder,
                summary = l
            ),
            command = TextProviderGmailLabelCommand(properties)
        )
    }

    /**
     * Hour formats are looked up with provider id 13; the minute, month and year rows below use
     * 14, 3 and 2 in the same way.
     */
    fun hourFormatItem(properties: TextObjectProperties) = EditorItem(
        item = TextSummaryItem(
            id = 97,
            title = getString(R.string.hour_format),
            iconResId = R.drawable.ic_menu_numbers,
            summary = findFormatLabel(
                context,
                properties,
                13
            )
        ),
        command = TextProviderHourFormatCommand(properties)
    )

    fun minuteFormatItem(properties: TextObjectProperties) = EditorItem(
        item = TextSummaryItem(
            id = 98,
            title = getString(R.string.minute_format),
            iconResId = R.drawable.ic_menu_numbers,
            summary = findFormatLabel(
                context,
                properties,
                14
            )
        ),
        command = TextProviderMinuteFormatCommand(properties)
    )

    fun monthFormatItem(properties: TextObjectProperties) = EditorItem(
        item = TextSummaryItem(
            id = 100,
            title = getString(R.string.format_month),
            iconResId = R.drawable.ic_menu_numbers,
            summary = findFormatLabel(
                context,
                properties,
                3
            )
        ),
        command = TextProviderMonthFormatCommand(properties)
    )

    fun yearFormatItem(properties: TextObjectProperties) = EditorItem(
        item = TextSummaryItem(
            id = 99,
            title = getString(R.string.format_year),
            iconResId = R.drawable.ic_menu_numbers,
            summary = findFormatLabel(
                context,
                properties,
                2
            )
        ),
        command = TextProviderYearFormatCommand(properties)
    )

    /**
     * Titles resolve through the Context given to the constructor.
     */
    fun getString(@StringRes stringId : Int) = context.getString(stringId)

    companion object {
        // Fetches the providers equivalent to textProviderId and returns the label of the one
        // whose id equals properties.textProviderInfo.id. For example, if the object's provider id
        // is 5 and no returned item has id 5, the result is an empty string. Because it sits in
        // the companion and takes the Context explicitly, it can be called without a factory
        // instance.
        fun findFormatLabel(
            context: Context,
            properties: TextObjectProperties,
            textProviderId: Int) =
            TextProviderFactory.getTextProvidersEquivalentTo(
                context,
                textProviderId
            )
                .firstOrNull { item -> item.id == properties.textProviderInfo.id }
                ?.label
                .orEmpty()
    }
}
