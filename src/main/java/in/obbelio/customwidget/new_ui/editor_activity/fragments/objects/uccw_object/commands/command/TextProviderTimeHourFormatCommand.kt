/*
 * Lets the user pick the hour format of a time text object. Provider items for one fixed group
 * fill a single-choice dialog. A pick parses the object's text into time metadata, sets hourFormat
 * to the chosen item's id, writes the rebuilt text back and refreshes the editor.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.command_dailogs.SingleChoiceDialog
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderFactory
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TimeTextProvider

class TextProviderTimeHourFormatCommand(private val objectProperties: TextObjectProperties) : UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {

        // Built once per call. The listener indexes this same list, so the chosen position maps to
        // the item the dialog showed.
        val hourFormatList = TextProviderFactory.getTextProviderItems(
            fragment.requireContext(),
            13
        )

        // Only hourFormat is changed here. The other meta fields go back to getTimeText as they
        // were parsed from the current text.
        SingleChoiceDialog(
            context = fragment.requireContext(),
            title = fragment.getString(R.string.source),
            list = hourFormatList,
            listener = { selectedIndex ->
                val timeMeta = TimeTextProvider.getTimeMeta(objectProperties.text)

                timeMeta.hourFormat = hourFormatList[selectedIndex].id
                objectProperties.text = TimeTextProvider.getTimeText(timeMeta)
                fragment.refresh()
            }).show()
    }

    companion object
}
