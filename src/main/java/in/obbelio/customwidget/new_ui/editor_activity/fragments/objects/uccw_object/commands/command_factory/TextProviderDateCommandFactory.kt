/*
 * Builds editor rows for the parts of a date text object: day of month, day of week, month, year,
 * separators and the overall layout. Each builder parses the current settings from properties.text
 * with DateTextProvider.getDateObjectMeta, so each summary reflects the text as it stands when the
 * row is built. The command gets the same properties object to change it. A format summary is the
 * label of the option whose id equals the format number stored in the meta, taken from the
 * provider list for a fixed provider id.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command_factory

import android.content.Context

import androidx.annotation.StringRes

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.controller.SingleChoiceControlNew
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderDateDayOfTheMonthCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderDateDayOfTheWeekCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderDateLayoutCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderDateMonthCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderDateSeparatorCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderDateYearCommand
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.DateTextProvider
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderFactory

class TextProviderDateCommandFactory(val context: Context) {
    companion object {
        /**
         * True only when the object's provider id is exactly 20.
         */
        fun hasProviderId20(properties: TextObjectProperties)
                = properties.textProviderInfo.id == 20
        /**
         * Parses the text anew on each call; each row builder calls it once.
         */
        fun dateMeta(properties: TextObjectProperties) =
            DateTextProvider.getDateObjectMeta(properties.text)

        /**
         * Returns the label of the first item whose id equals format, or an empty string when none
         * matches, for example format 4 against a list holding only ids 1 to 3.
         */
        fun formatLabel(format: Int, list : List<SingleChoiceControlNew.Item>) =
            list.firstOrNull { item -> item.id == format }?.label.orEmpty()

        /**
         * Each format row fetches its list fresh through this call.
         */
        fun formatsFor(context: Context, formatId: Int) : List<SingleChoiceControlNew.Item> =
            TextProviderFactory.getTextProvidersEquivalentTo(
                context,
                formatId
            )
    }

    /**
     * Here context is the method parameter, which shadows the factory's property in the format
     * lookup; the title still resolves through the factory's property via getString.
     */
    fun dayOfTheMonthItem(
        context: Context,
        properties: TextObjectProperties
    ) = EditorItem(
        item = TextSummaryItem(
            id = 88,
            title = getString(R.string.format_day_of_the_month),
            iconResId = R.drawable.ic_menu_numbers,
            summary = formatLabel(
                dateMeta(properties).dayFormat,
                formatsFor(context, 9)
            ),
        ),
        command = TextProviderDateDayOfTheMonthCommand(properties)
    )

    /**
     * Matches dayOfTheWeekFormat against the list for provider id 6.
     */
    fun dayOfTheWeekItem(
        app: Context,
        properties: TextObjectProperties
    ) = EditorItem(
        item = TextSummaryItem(
            id = 91,
            title = getString(R.string.format_day_of_the_week),
            iconResId = R.drawable.ic_menu_numbers,
            summary = formatLabel(
                dateMeta(properties).dayOfTheWeekFormat,
                formatsFor(context, 6)
            ),
        ),
        command = TextProviderDateDayOfTheWeekCommand(properties)
    )

    /**
     * The summary is the raw layoutFormat string from the meta, not a label looked up in a list.
     */
    fun layoutItem(properties: TextObjectProperties) = EditorItem(
        item = TextSummaryItem(
            id = 87,
            title = getString(R.string.layout),
            iconResId = R.drawable.ic_menu_layout,
            summary = dateMeta(properties).layoutFormat,
        ),
        command = TextProviderDateLayoutCommand(properties)
    )

    /**
     * Matches monthFormat against the list for provider id 3.
     */
    fun monthItem(
        app: Context,
        properties: TextObjectProperties
    ) = EditorItem(
        item = TextSummaryItem(
            id = 89,
            title = getString(R.string.format_month),
            iconResId = R.drawable.ic_menu_numbers,
            summary = formatLabel(
                dateMeta(properties).monthFormat,
                formatsFor(context, 3)
            ),
        ),
        command = TextProviderDateMonthCommand(properties)
    )

    /**
     * The caller supplies both the row id and the separator index. The index chooses the title,
     * the current separator text shown as the summary and the slot the command edits, so all three
     * refer to the same separator.
     */
    fun separatorItem(
        properties: TextObjectProperties,
        id: Int,
        index: Int
    ) = EditorItem(
        item = TextSummaryItem(
            id = id,
            title = TextProviderDateSeparatorCommand.getSeparatorLabel(context, index),
            iconResId = R.drawable.ic_menu_separator,
            summary = TextProviderDateSeparatorCommand.getSeparator(index, properties)
        ),
        command = TextProviderDateSeparatorCommand(properties, index)
    )

    /**
     * Matches yearFormat against the list for provider id 1.
     */
    fun yearItem(
        app: Context,
        properties: TextObjectProperties
    ) = EditorItem(
        item = TextSummaryItem(
            id = 90,
            title = getString(R.string.format_year),
            iconResId = R.drawable.ic_menu_numbers,
            summary = formatLabel(
                dateMeta(properties).yearFormat,
                formatsFor(context, 1)
            ),
        ),
        command = TextProviderDateYearCommand(properties)
    )

    /**
     * Resolves titles through the Context given to the constructor.
     */
    fun getString(@StringRes stringId : Int)= context.getString(stringId)
}
