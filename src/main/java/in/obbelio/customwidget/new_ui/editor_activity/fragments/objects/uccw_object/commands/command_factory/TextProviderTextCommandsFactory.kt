/*
 * Builds the editor row for text objects whose provider id is 0, 21, 53, 54 or 60. createItem
 * pairs a TextSummaryItem that shows properties.text with a TextProviderTextCommand over the same
 * properties. The companion's getLabel and isVariableProvider branch on the same ids.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command_factory

import android.content.Context

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderTextCommand
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties

class TextProviderTextCommandsFactory (val context: Context) {

    fun createItem(
        properties: TextObjectProperties,
        showTouchAnim: Boolean
    ): EditorItem {

        val command = TextProviderTextCommand(properties)

        val itemViewType = 18

        val label = getLabel(context, properties)

        // Uses the same id groups as getLabel. For example, id 54 gives ic_info, matching the
        // appwidget label, and any other id falls to ic_radio.
        val icon = when(properties.textProviderInfo.id){
            0 ->  R.drawable.ic_dynamic_battery
            21 ->  R.drawable.ic_dynamic_memory
            53, 54, 60 -> R.drawable.ic_info
            else ->  R.drawable.ic_radio
        }

        val item =  TextSummaryItem(
            itemViewType,
            label,
            icon,
            properties.text,
            showTouchAnim
        )
        return EditorItem(item, command, showTouchAnim)
    }

    companion object {
        fun getLabel(context: Context, properties: TextObjectProperties): String {
            return when (properties.textProviderInfo.id) {
                0 -> context.getString(R.string.text)
                21 -> context.getString(R.string.tasker_variable_name)
                // Ids 53, 54 and 60 share one label: the appwidget string followed by the literal
                // suffix (1-10).
                53, 54, 60 -> "${context.getString(R.string.appwidget)} (1-10)"
                else -> ""
            }
        }

        /**
         * Matches exactly the ids that get a non-empty label in getLabel. An id added here without
         * a getLabel branch would get an empty label.
         */
        fun isVariableProvider(properties: TextObjectProperties) =
            properties.textProviderInfo.id.let {
                it == 53 || it == 54 || it == 60 || it == 0 || it == 21
            }
    }
}
