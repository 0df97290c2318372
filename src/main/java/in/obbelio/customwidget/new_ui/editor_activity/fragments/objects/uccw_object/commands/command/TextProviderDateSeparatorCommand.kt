/*
 * Edits one of three free-text separators of a date text object through an input dialog.
 * separatorIndex selects the slot: 1 is separator2, 2 is separator3, and any other value is
 * separator. The companion's getSeparator and getSeparatorLabel use the same index to prefill and
 * title the dialog. After the user enters text, the slot is updated in the metadata, the object's
 * text is rebuilt from it, and the fragment is refreshed.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command

import android.content.Context

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.command_dailogs.InputDialog
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command_factory.TextProviderDateCommandFactory
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.DateTextProvider

class TextProviderDateSeparatorCommand(
        private val objectProperties: TextObjectProperties,
        private val separatorIndex: Int
) : UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {

        // Captured by the callback; the prefilled value passed below comes from a separate read
        // through getSeparator.
        val dateObjectMeta = TextProviderDateCommandFactory.getDateObjectMeta(objectProperties)

        InputDialog(fragment.requireContext(), getSeparatorLabel(fragment.requireContext(), separatorIndex),
                getSeparator(separatorIndex, objectProperties)) {
            if (separatorIndex == 1) {
                dateObjectMeta.separator2 = it
            } else if (separatorIndex == 2) {
                dateObjectMeta.separator3 = it
            } else {
                dateObjectMeta.separator = it
            }
            // The entered string is stored as given, including an empty one, before the text is
            // rebuilt.
            objectProperties.text = DateTextProvider.formatText(dateObjectMeta)
            fragment.refresh()
        }.show(fragment.getEditorViewMode())
    }

    companion object {

        /**
         * Uses the same index mapping as execute, so the dialog opens showing the value of the
         * slot it will overwrite.
         */
        fun getSeparator(separatorIndex: Int, properties: TextObjectProperties): String {
            val dateObjectMeta = TextProviderDateCommandFactory.getDateObjectMeta(properties)
            return when (separatorIndex) {
                1 -> dateObjectMeta.separator2
                2 -> dateObjectMeta.separator3
                else -> dateObjectMeta.separator
            }
        }

        fun getSeparatorLabel(context: Context, separatorIndex: Int): String {
            // Shows the index one-based: separatorIndex 1 gives the separator_n string, a space,
            // then 2.
            return context.getString(R.string.separator_n) + " " + (separatorIndex + 1)
        }
    }
}
