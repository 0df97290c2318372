/*
 * Builds the editor rows for a text object's own settings. Each row is an EditorItem that pairs a
 * display item with the command that edits that setting. Every builder reads the current value
 * from the given TextObjectProperties to fill the row's summary or selected option, and hands that
 * same properties object to the command, so the row and its command share one model. Titles are
 * resolved from string resources through the factory's Context, so that Context must stay valid
 * while items are built.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command_factory

import android.content.Context

import androidx.annotation.StringRes

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.OptionsItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.SimpleItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.PrefixCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.SuffixCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.TextAlignmentCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.TextShadowCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.TimezoneDateObjectCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.TimezoneTimeObjectCommand
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.DateTextProvider
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TimeTextProvider

class CommandsFactory(val context: Context) {

    /**
     * The summary holds the prefix text as read when the item is built, and PrefixCommand gets the
     * same properties object to change it.
     */
    fun prefixItem(properties: TextObjectProperties): EditorItem {
        val item = TextSummaryItem(
            id = 16,
            title = getString(R.string.set_a_prefix),
            iconResId = R.drawable.ic_menu_options,
            summary = properties.prefix,
        )
        // The command holds the same properties object whose prefix became the summary above.
        val command = PrefixCommand(properties)
        return EditorItem(item, command)
    }

    /**
     * Resolves a string resource through the Context passed to the constructor; every title in
     * this class goes through here.
     */
    fun getString(@StringRes stringId: Int) = context.getString(stringId)

    fun suffixItem(properties: TextObjectProperties): EditorItem {
        val item = TextSummaryItem(
            id = 17,
            title = getString(R.string.set_a_suffix),
            iconResId = R.drawable.ic_menu_done,
            summary = properties.suffix,
        )
        val command = SuffixCommand(properties)
        return EditorItem(item, command)
    }

    /**
     * The selected option comes from textAlignment.align, and optionsResources lists three icons,
     * so only positions 0 to 2 can be selected.
     */
    fun alignmentItem(properties: TextObjectProperties): EditorItem {
        val model = properties.textAlignment
        val item = OptionsItem(
            id = 12,
            title = getString(R.string.align),
            iconResId = R.drawable.ic_menu_align,
            // stored alignment value to option position
            selectedPosition =
            when (model.align) {
                // Values 1 and 2 keep their number as the position, and any other value, such as 0
                // or 5, falls to position 0, the left icon. For example, align 2 selects position
                // 2, the right-align drawable.
                1 -> 1
                2 -> 2
                else -> 0
            },
            optionsResources = listOf(
                R.drawable.ic_menu_align_left,
                R.drawable.ic_menu_align_center,
                R.drawable.ic_menu_align_right,
            )
        )

        val command = TextAlignmentCommand(properties)
        return EditorItem(item, command)
    }

    /**
     * The row opens a separate screen, so it has no summary and its command is built without the
     * properties.
     */
    fun textMapItem(properties: TextObjectProperties): EditorItem {
        val item = SimpleItem(
            id = 19,
            title = getString(R.string.textmap),
            iconResId = R.drawable.ic_menu_textmap,
        )
        val command = TextMapCommand()
        return EditorItem(item, command)
    }

    fun textShadowItem(properties: TextObjectProperties): EditorItem {
        val item = SimpleItem(
            id = 13,
            title = getString(R.string.text_shadow),
            iconResId = R.drawable.ic_menu_textshadow,
        )
        // The command receives the properties, though the row shows no summary of the current
        // shadow.
        val command = TextShadowCommand(properties)
        return EditorItem(item, command)
    }

    /**
     * The summary is the time zone id that TimeTextProvider parses out of properties.text, so it
     * reflects the text as stored when the row is built.
     */
    fun timezoneTimeItem(properties: TextObjectProperties): EditorItem {
        val item = TextSummaryItem(
            id = 106,
            title = getString(R.string.time_zone),
            iconResId = R.drawable.ic_timezone,
            summary = TimeTextProvider.getTimeMeta(properties.text).timeZoneId,
        )
        val command = TimezoneTimeObjectCommand(properties)
        return EditorItem(item, command)
    }

    /**
     * Works like the time row but parses the text with DateTextProvider.getDateObjectMeta; it
     * shares the time row's title string but uses its own id, 107.
     */
    fun timezoneDateItem(properties: TextObjectProperties): EditorItem {
        val item = TextSummaryItem(
            id = 107,
            title = getString(R.string.time_zone),
            iconResId = R.drawable.ic_timezone,
            summary = DateTextProvider.getDateObjectMeta(properties.text).timeZoneId,
        )
        val command = TimezoneDateObjectCommand(properties)
        return EditorItem(item, command)
    }
}
