/*
 * Builds the hour-format and separator editor rows for text objects whose provider id is 19, which
 * is the test isTimeProvider makes. Each row pairs a TextSummaryItem with a command over the same
 * properties. The hour-format summary is found by parsing properties.text through
 * TimeTextProvider.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command_factory

import android.content.Context

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderTimeHourFormatCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderTimeSeparatorCommand
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderFactory
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TimeTextProvider

class TextProviderTimeCommandFactory(val context: Context) {
    fun createHourFormatItem(
        properties: TextObjectProperties
    ): EditorItem {
        // Parses the stored text into time metadata. The summary is taken from meta.hourFormat,
        // not from a separate field on properties.
        val meta = TimeTextProvider.getTimeObjectMeta(properties.text)
        val item = TextSummaryItem(
            85,
            context.getString(R.string.hour_format),
            R.drawable.ic_clock,
            TextProviderFactory.getTextProviderFormats(context, 13).find {
                // Takes the label of the format whose value equals the parsed hour format. If no
                // format matches, the summary is an empty string.
                it.value == meta.hourFormat
            }?.label ?: ""
        )
        return EditorItem(item, TextProviderTimeHourFormatCommand(properties))
    }

    fun createSeparatorItem(properties: TextObjectProperties): EditorItem {
        // Unlike the hour row, the separator summary comes from
        // TextProviderTimeSeparatorCommand.getSummary, so one class both renders the value and
        // edits it.
        return EditorItem(
            TextSummaryItem(
                86,
                context.getString(R.string.separator),
                R.drawable.ic_separator,
                TextProviderTimeSeparatorCommand.getSummary(properties)
            ),
            TextProviderTimeSeparatorCommand(properties)
        )
    }

    companion object {
        /**
         * Checks the provider id alone; it does not check whether properties.text parses as time
         * metadata.
         */
        fun isTimeProvider(properties: TextObjectProperties) = properties.textProviderInfo.id == 19
    }
}
