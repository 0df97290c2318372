/*
 * Lets the user pick a month text provider. The providers TextProviderFactory returns for id 3 are
 * shown in a single-choice dialog. A pick writes the item's id into the shared provider info
 * before refreshing the fragment. isMonthFormat tells callers whether this command applies to an
 * object's current id.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.controller.SingleChoiceControlNew
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.command_dailogs.SingleChoiceDialog
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderFactory

class TextProviderMonthFormatCommand(
        val properties: TextObjectProperties
) : UccwObjectCommand() {
    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {

        val items = TextProviderFactory.getTextProviders(
                fragment.requireContext(),
                3
        )

        // Setting the id is the whole change, and refresh must follow it so the fragment redraws
        // with the new provider.
        SingleChoiceDialog(
                context = fragment.requireContext(),
                title = fragment.getString(R.string
                        .month),
                items = items,
                onItemClick = {
                    properties.textProviderInfo.id = (items[it] as SingleChoiceControlNew.Item).id
                    fragment.refresh()
                }
        ).show()
    }

    companion object {
        fun isMonthFormat(properties: TextObjectProperties): Boolean {

            val id = properties.textProviderInfo.id
            // Ids 3, 4 and 5 return true; id 6 returns false here but true in
            // isDayOfTheWeekFormat.
            return id == 3 || id == 4
                    || id == 5
        }
    }
}
