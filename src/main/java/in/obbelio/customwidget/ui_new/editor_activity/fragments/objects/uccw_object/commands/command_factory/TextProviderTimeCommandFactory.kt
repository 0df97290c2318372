/*
 * Builds the hour-format and separator editor rows for the time text provider. The hour row parses
 * the time meta from properties.text and shows the title of the matching format item. The
 * separator row gets its value from a static helper on its command. Each row pairs its summary
 * with a command built from the same properties.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command_factory

import android.content.Context
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderFactory
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TimeTextProvider
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderTimeHourFormatCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderTimeSeparatorCommand

class TextProviderTimeCommandFactory(
    private val context: Context
) {
    /**
     * The meta is parsed once per call, so the summary stays at the value current when the row was
     * built; the row must be rebuilt to show later changes.
     */
    fun createHourFormatItem(properties: TextObjectProperties): EditorItem {
        val title = context.getString(R.string.hour_format)
        val formatItems = TextProviderFactory.getFormatItems(context, 13)
        val meta = TimeTextProvider.parseMeta(properties.text)
        return EditorItem(
            TextSummaryItem(
                85,
                title,
                R.drawable.ic_hour_24dp,
                formatItems
                    .firstOrNull {
                        // The first item whose id equals hourFormat wins. With no match, the elvis
                        // operator gives an empty summary, the same result findLabel gives in the
                        // date factory.
                        it.id == meta.hourFormat
                    }?.title ?: ""
            ),
            TextProviderTimeHourFormatCommand(properties)
        )
    }

    /**
     * Uses the fixed id 86, unlike the date separator, whose id the caller passes in. The shown
     * value comes from TextProviderTimeSeparatorCommand.getSeparator.
     */
    fun createSeparatorItem(properties: TextObjectProperties) =
        EditorItem(
            TextSummaryItem(
                86,
                context.getString(R.string.separator),
                R.drawable.ic_separator_24dp,
                TextProviderTimeSeparatorCommand.getSeparator(properties)
            ),
            TextProviderTimeSeparatorCommand(properties)
        )

    companion object {
        // True only when the provider id is 19.
        fun isTimeProvider(properties: TextObjectProperties) =
            properties.textProviderInfo.id == 19
    }
}
