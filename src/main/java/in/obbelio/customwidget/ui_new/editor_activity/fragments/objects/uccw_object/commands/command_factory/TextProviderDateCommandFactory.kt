/*
 * Builds the editor rows for the date text provider. Each create method parses the date meta from
 * properties.text and finds the label for its stored format id in a format list from
 * TextProviderFactory. It wraps that summary in a TextSummaryItem and pairs it with a command
 * built from the same properties. The layout and separator rows show raw values instead of
 * looked-up labels. Because the meta is parsed again on every call, each row shows the text as it
 * stood when that row was built.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command_factory

import android.content.Context
import androidx.annotation.StringRes
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.controller.SingleChoiceControlNew
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.DateTextProvider
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderDateDayOfTheMonthCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderDateDayOfTheWeekCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderDateLayoutCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderDateMonthCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderDateSeparatorCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderDateYearCommand

/**
 * The Context field supplies every title and, in every create method except createDayOfMonthItem,
 * the format lists as well.
 */
class TextProviderDateCommandFactory(
    private val context: Context
) {

    /**
     * The format list is selected with property 1 and matched against the parsed yearFormat; an id
     * with no matching item leaves the summary empty.
     */
    fun createYearItem(app: Context, properties: TextObjectProperties): EditorItem {
        return EditorItem(
            TextSummaryItem(
                90,
                context.getString(R.string.year_format),
                R.drawable.ic_format_24dp,
                getDateMeta(properties).yearFormat.findLabel(
                    TextProviderFactory.getFormatItems(context, 1)
                )
            ),
            TextProviderDateYearCommand(properties)
        )
    }

    /**
     * Same pattern as the year row, using format list 3 and the parsed monthFormat.
     */
    fun createMonthItem(app: Context, properties: TextObjectProperties): EditorItem {
        return EditorItem(
            TextSummaryItem(
                89,
                context.getString(R.string.month_format),
                R.drawable.ic_format_24dp,
                getDateMeta(properties).monthFormat.findLabel(
                    TextProviderFactory.getFormatItems(context, 3)
                )
            ),
            TextProviderDateMonthCommand(properties)
        )
    }

    /**
     * Same pattern again, with format list 6 matched against dayOfTheWeekFormat.
     */
    fun createDayOfWeekItem(app: Context, properties: TextObjectProperties): EditorItem {
        return EditorItem(
            TextSummaryItem(
                91,
                context.getString(R.string.day_of_week_format),
                R.drawable.ic_format_24dp,
                getDateMeta(properties).dayOfTheWeekFormat.findLabel(
                    TextProviderFactory.getFormatItems(context, 6)
                )
            ),
            TextProviderDateDayOfTheWeekCommand(properties)
        )
    }

    /**
     * Uses format list 9 and the parsed dayFormat.
     */
    fun createDayOfMonthItem(context: Context, properties: TextObjectProperties): EditorItem {
        return EditorItem(
            TextSummaryItem(
                88,
                // title comes from the factory's own context, the formats from the given one
                getString(R.string.day_of_month_format),
                R.drawable.ic_format_24dp,
                getDateMeta(properties).dayFormat.findLabel(
                    TextProviderFactory.getFormatItems(context, 9)
                )
            ),
            TextProviderDateDayOfTheMonthCommand(properties)
        )
    }

    /**
     * There is no label lookup here, so the layoutFormat string from the meta appears unchanged as
     * the summary.
     */
    fun createLayoutItem(properties: TextObjectProperties) =
        EditorItem(
            TextSummaryItem(
                87,
                context.getString(R.string.layout_format),
                R.drawable.ic_layout_24dp,
                getDateMeta(properties).layoutFormat
            ),
            TextProviderDateLayoutCommand(properties)
        )

    /**
     * Unlike the other rows, the row id comes from the caller, so more than one separator row can
     * be built, each keyed by its textProviderId. Its title and current value both come from
     * static helpers on TextProviderDateSeparatorCommand.
     */
    fun createSeparatorItem(
        properties: TextObjectProperties,
        id: Int,
        textProviderId: Int
    ) =
        EditorItem(
            TextSummaryItem(
                id,
                TextProviderDateSeparatorCommand.getSeparatorTitle(
                    context,
                    textProviderId
                ),
                R.drawable.ic_separator_24dp,
                TextProviderDateSeparatorCommand.getSeparator(
                    textProviderId, properties
                )
            ),
            TextProviderDateSeparatorCommand(properties, textProviderId)
        )

    /**
     * Always resolves through the factory's context field, never through a Context passed to a
     * create method.
     */
    fun getString(@StringRes stringId: Int): String = context.getString(stringId)

    companion object {
        // True only when the provider id is 20.
        fun isDateProvider(properties: TextObjectProperties) =
            properties.textProviderInfo.id == 20

        // Parses properties.text anew on each call and caches nothing, so callers always get the
        // meta for the current text.
        fun getDateMeta(properties: TextObjectProperties): DateTextProvider.DateObjectMeta =
            DateTextProvider.parseMeta(properties.text)


        // Returns the title of the first item whose id equals the receiver. For example, with
        // items of ids 0, 1 and 2, a receiver of 1 gives the second title and a receiver of 7
        // gives "". If ids are duplicated, the earliest item wins.
        fun Int.findLabel(items: List<SingleChoiceControlNew.Item>): String {
            for (item in items) {
                if (item.id == this) return item.title
            }
            return ""
        }

        // Passes the context and property selector straight to TextProviderFactory.getFormatItems.
        fun getFormats(context: Context, property: Int): List<SingleChoiceControlNew.Item> {
            return TextProviderFactory.getFormatItems(context, property)
        }
    }

}
