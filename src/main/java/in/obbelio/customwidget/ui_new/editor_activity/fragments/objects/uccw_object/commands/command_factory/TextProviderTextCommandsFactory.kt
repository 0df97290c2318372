/*
 * Builds the single editor row for providers whose content is free text, choosing its title and
 * icon by provider id. The summary shows properties.text verbatim. The isEnabled flag goes to both
 * the TextSummaryItem and the EditorItem. isTextProvider lists the same ids that receive a
 * specific icon and a non-empty label.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command_factory

import android.content.Context
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderTextCommand

class TextProviderTextCommandsFactory(
    private val context: Context,
) {

    /**
     * Ids 53, 54 and 60 share one icon and one label. Any id outside isTextProvider's list gets
     * the error icon and an empty title.
     */
    fun createItem(properties: TextObjectProperties, isEnabled: Boolean): EditorItem {
        return EditorItem(
            TextSummaryItem(
                18,
                getLabel(context, properties),
                when (properties.textProviderInfo.id) {
                    0 -> R.drawable.ic_text_format_24dp
                    60,
                    53,
                    54 -> R.drawable.ic_single_choice_24dp
                    21 -> R.drawable.ic_person_24dp
                    else -> R.drawable.ic_error_outline_24dp
                },
                properties.text,
                isEnabled
            ),
            TextProviderTextCommand(properties),
            isEnabled
        )
    }

    companion object {
        /**
         * Returns "" for unlisted ids. The shared label for 53, 54 and 60 is a string looked up by
         * a numeric resource id, with " (1-10)" appended.
         */
        fun getLabel(context: Context, properties: TextObjectProperties): String {
            return when (properties.textProviderInfo.id) {
                0 -> context.getString(R.string.text)
                60,
                53,
                54 -> "${context.getString(
                    2131886193
                )} (1-10)"
                21 -> context.getString(R.string.tasker_variable_name)
                else -> ""
            }
        }

        /**
         * Accepts exactly 0, 21, 53, 54 and 60, which matches the branches in createItem and
         * getLabel. An id added here but not there falls through to the error icon and an empty
         * label.
         */
        fun isTextProvider(properties: TextObjectProperties) =
            when (properties.textProviderInfo.id) {
                53,
                54,
                60,
                0,
                21 -> {
                    true
                }
                else -> false
            }
    }
}
