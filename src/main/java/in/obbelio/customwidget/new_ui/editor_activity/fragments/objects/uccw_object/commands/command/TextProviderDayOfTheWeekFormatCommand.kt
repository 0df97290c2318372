/*
 * Lets the user pick a day-of-the-week text provider for a text object. execute shows the
 * providers that TextProviderFactory returns for id 6 in a single-choice dialog. On a pick it
 * writes the chosen item's id into the shared TextObjectProperties and refreshes the fragment. The
 * companion check tells callers whether the object's current provider id is one this command
 * handles.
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

class TextProviderDayOfTheWeekFormatCommand(
        val properties: TextObjectProperties
) : UccwObjectCommand() {
    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {

        // The same list is shown and captured by the click handler, so the clicked position
        // indexes exactly the entries the user saw; each must be a SingleChoiceControlNew.Item or
        // the cast throws.
        val items = TextProviderFactory.getTextProviders(
                fragment.requireContext(),
                6
        )

        SingleChoiceDialog(
                context = fragment.requireContext(),
                title = fragment.getString(R.string
                        .day_of_the_week),
                items = items,
                onItemClick = {
                    properties.textProviderInfo.id = (items[it] as SingleChoiceControlNew.Item).id
                    fragment.refresh()
                }
        ).show()
    }

    companion object {
        fun isDayOfTheWeekFormat(properties: TextObjectProperties): Boolean {
            val id = properties.textProviderInfo.id
            // Only ids 6 and 7 count; id 3 or 13, for example, returns false.
            return id == 6 ||
                    id == 7
        }
    }
}
