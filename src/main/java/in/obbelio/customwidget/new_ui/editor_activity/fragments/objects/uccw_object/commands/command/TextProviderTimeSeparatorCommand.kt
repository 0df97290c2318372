/*
 * Edits the separator of a time text object through a free-text input dialog. The dialog is
 * pre-filled with the separator parsed from the current text. On confirm, the text is parsed again
 * into time metadata, the separator is replaced with the typed string, the rebuilt text is stored
 * and the editor is refreshed.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.command_dailogs.InputDialog
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TimeTextProvider

class TextProviderTimeSeparatorCommand(private val objectProperties: TextObjectProperties) : UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {

        // Shown in the editor's current view mode. The entered string is stored without any check.
        InputDialog(
            context = fragment.requireContext(),
            title = fragment.getString(R.string.separater),
            initialText = getTimeSeparator(objectProperties),
            listener = { text ->
                val timeMeta = TimeTextProvider.getTimeMeta(objectProperties.text)

                timeMeta.separator = text
                objectProperties.text = TimeTextProvider.getTimeText(timeMeta)
                fragment.refresh()

            }).show(fragment.getEditorViewMode())
    }

    companion object {
        /**
         * Other code can also call this to read the current separator. It parses the whole text on
         * each call.
         */
        fun getTimeSeparator(properties: TextObjectProperties): String {
            return TimeTextProvider.getTimeMeta(properties.text).separator
        }
    }

}
