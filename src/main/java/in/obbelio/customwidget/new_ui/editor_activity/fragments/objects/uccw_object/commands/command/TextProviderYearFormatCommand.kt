/*
 * Lets the user pick a year format for a text object. The time commands rewrite the meta held in
 * the text, but a pick here replaces the object's text provider id with the chosen item's id and
 * then refreshes the editor. isYearFormat lets callers test whether the current provider id is one
 * of the year providers.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.command_dailogs.SingleChoiceDialog
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderFactory

class TextProviderYearFormatCommand(
    private val properties: TextObjectProperties
) : UccwObjectCommand() {


    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        // The fixed group number selects which provider items are offered.
        val yearFormatList = TextProviderFactory.getTextProviderItems(
            fragment.requireContext(),
            2
        )

        SingleChoiceDialog(
            context = fragment.requireContext(),
            title = fragment.getString(R.string.year),
            list = yearFormatList,
            listener = { selectedIndex ->
                properties.textProviderInfo.id = yearFormatList[selectedIndex].id
                fragment.refresh()
            }).show()
    }

    companion object {
        fun isYearFormat(properties: TextObjectProperties): Boolean {
            // Matches exactly three ids: for example, 57 gives true and 3 gives false.
            val textProviderId = properties.textProviderInfo.id
            // ids of the year text providers
            return textProviderId == 1
                    || textProviderId == 2
                    || textProviderId == 57
        }
    }
}
