/*
 * Edits the separator stored in a time text object's JSON meta through an input dialog, which is
 * filled in from getSeparator. On confirm, the text is parsed again, only the separator is
 * replaced, and the meta is serialized back into properties.text before the fragment refreshes.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TimeTextProvider
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.InputDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand

class TextProviderTimeSeparatorCommand(private val properties: TextObjectProperties) :
UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        InputDialog(fragment.requireContext(),
            fragment.getString(R.string.separater),
            getSeparator(properties)) { separator ->
            val timeMeta = TimeTextProvider.parseMeta(properties.text)
            // The meta is parsed inside the callback, when the user confirms, so it reflects the
            // text at that moment rather than when the dialog opened.
            timeMeta.separator = separator
            properties.text = TimeTextProvider.toJson(timeMeta)
            fragment.refresh()
        }.show(fragment.getSelectedIndex())
    }

    companion object {
        /**
         * Parses the whole text meta on each call and returns only its separator; nothing is
         * cached between calls.
         */
        fun getSeparator(properties: TextObjectProperties): String {
            return TimeTextProvider.parseMeta(properties.text).separator
        }
    }
}
