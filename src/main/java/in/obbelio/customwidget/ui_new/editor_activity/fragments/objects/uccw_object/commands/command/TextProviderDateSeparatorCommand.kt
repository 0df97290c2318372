/*
 * Lets the user edit one of the three separators of a date text object in an input dialog. The
 * separator index chosen at construction selects which field is read for the default value and
 * which field is written on confirm, through the same 1, 2, else mapping in both places. On
 * confirm, the date metadata read before the dialog is updated, serialized back to JSON as the
 * object's text, and the fragment is refreshed.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command

import android.content.Context

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.DateTextProvider
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.InputDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command_factory.TextProviderDateCommandFactory

class TextProviderDateSeparatorCommand(
        val textProperties: TextObjectProperties,
        val separatorIndex: Int
) : UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {

        val dateTextProviderMeta = TextProviderDateCommandFactory
                .getDateMeta(textProperties)

        val context = fragment.requireContext()
        val title = getSeparatorTitle(fragment.requireContext(), separatorIndex)
        // The dialog opens with the separator the object holds now, so confirming without editing
        // writes it back unchanged.
        val defaultSeparator = getSeparator(separatorIndex, textProperties)

        InputDialog(context, title, defaultSeparator) {
            // Index 1 is the second separator, 2 the third, anything else the first
            when (separatorIndex) {
                1 -> dateTextProviderMeta.separator2 = it
                2 -> dateTextProviderMeta.separator3 = it
                else -> dateTextProviderMeta.separator = it
            }

            // All of the metadata is written, so the other two separators and the formats stay as
            // they were read.
            textProperties.text = DateTextProvider.toJson(dateTextProviderMeta)
            fragment.refresh()
        }.show(fragment.getSelectedIndex())
    }

    companion object {
        /**
         * Reads the metadata fresh from the text properties on each call. The index mapping must
         * match the one in execute, or the dialog would show one separator and save to another.
         */
        fun getSeparator(separatorIndex: Int,
                         textProperties: TextObjectProperties): String = TextProviderDateCommandFactory
                .getDateMeta(textProperties)
                .run {
                    when (separatorIndex) {
                        1 -> separator2
                        2 -> separator3
                        else -> separator
                    }
                }

        /**
         * Shown to users counting from one: index 0 gives the separator string followed by "1",
         * and index 2 gives it followed by "3".
         */
        fun getSeparatorTitle(context: Context, separatorIndex: Int)
                = "${context.getString(R.string.separator)} ${separatorIndex + 1}"
    }
}
