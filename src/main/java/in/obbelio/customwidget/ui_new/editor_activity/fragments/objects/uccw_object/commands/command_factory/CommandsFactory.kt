/*
 * Builds editor list entries for a text object's prefix, suffix, alignment, text mapping and
 * time-zone settings. Each entry pairs a display item, made of an item id, a title loaded from a
 * string resource, an icon resource id and a summary or selected option, with the command that
 * runs for it. Summaries are read from TextObjectProperties when the item is built, so they show
 * the values at that moment. The commands get the same properties instance so that they can change
 * it.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command_factory

import android.content.Context

import androidx.annotation.StringRes

import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.DateTextProvider
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TimeTextProvider
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.OptionsItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.SimpleItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.PrefixCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.SuffixCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.TextAlignmentCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.TimezoneDateObjectCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.TimezoneTimeObjectCommand

class CommandsFactory(val context: Context) {

    /**
     * Public counterpart of the other factories' string lookup; every title below passes through
     * it.
     */
    fun loadString(@StringRes id: Int) = context.getString(id)

    /**
     * The summary shows the current prefix text and can be empty if the prefix is empty.
     */
    fun createPrefixItem(properties: TextObjectProperties): EditorItem {
        return EditorItem(
            TextSummaryItem(
                16,
                loadString(2131886597),
                2131231103,
                properties.prefix
            ),
            PrefixCommand(properties)
        )
    }

    /**
     * Same shape as the prefix item, but with its own id, title and icon, and the suffix as
     * summary.
     */
    fun createSuffixItem(properties: TextObjectProperties): EditorItem {
        return EditorItem(
            TextSummaryItem(
                17,
                loadString(2131886723),
                2131231151,
                properties.suffix
            ),
            SuffixCommand(properties)
        )
    }

    fun createAlignmentItem(properties: TextObjectProperties): EditorItem {
        // Only align values 1 and 2 map to the option index of the same number; anything else,
        // including 0 or an unknown value, selects index 0, so an align of 5 shows the first
        // option.
        val selected = when (properties.textAlignment.align) {
            1 -> 1
            2 -> 2
            else -> 0
        }
        // The three icon ids are in option-index order, so `selected` picks the highlighted one
        // among them.
        return EditorItem(
            OptionsItem(
                12,
                loadString(2131886135),
                2131230955,
                selected,
                listOf(
                    2131230948,
                    2131230946,
                    2131230950
                )
            ),
            TextAlignmentCommand(properties)
        )
    }

    /**
     * This item has no summary, and its command takes no properties because it only navigates to
     * another screen.
     */
    fun createMapItem(properties: TextObjectProperties): EditorItem {
        return EditorItem(
            SimpleItem(
                19,
                loadString(2131886740),
                2131231155
            ),
            TextMapCommand()
        )
    }

    fun createTimeZoneTimeItem(
        properties: TextObjectProperties
    ): EditorItem {
        // The summary is the time zone id parsed from the object's text by
        // TimeTextProvider.parseMeta.
        val timeZoneId = TimeTextProvider.parseMeta(properties.text).timeZoneId
        return EditorItem(
            TextSummaryItem(
                106,
                loadString(2131886753),
                2131231159,
                timeZoneId
            ),
            TimezoneTimeObjectCommand(properties)
        )
    }

    fun createTimeZoneDateItem(
        properties: TextObjectProperties
    ): EditorItem {
        // Shares its title and icon with the time variant but parses with DateTextProvider and
        // uses its own item id and command.
        val timeZoneId = DateTextProvider.parseMeta(properties.text).timeZoneId
        return EditorItem(
            TextSummaryItem(
                107,
                loadString(2131886753),
                2131231159,
                timeZoneId
            ),
            TimezoneDateObjectCommand(properties)
        )
    }
}
