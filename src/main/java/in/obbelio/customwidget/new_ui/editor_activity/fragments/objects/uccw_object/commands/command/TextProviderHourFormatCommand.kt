/*
 * Lets the user pick an hour text provider for a text object. execute shows the providers
 * TextProviderFactory returns for id 13 in a single-choice dialog. It stores the chosen item's id
 * in the object's provider info, then refreshes the fragment. isHourFormat decides whether this
 * command applies to a given object.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.controller.SingleChoiceControlNew
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.command_dailogs.SingleChoiceDialog
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.uccw_model.new_model.properties.SeriesClockProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.WeekBarProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderFactory

class TextProviderHourFormatCommand(
        val properties: TextObjectProperties
) : UccwObjectCommand() {
    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        val items = TextProviderFactory.getTextProviders(
                fragment.requireContext(),
                13
        )

        // The clicked position indexes the same list that was shown, and each entry must be a
        // SingleChoiceControlNew.Item or the cast throws.
        SingleChoiceDialog(
                context = fragment.requireContext(),
                title = fragment.getString(R.string
                        .hour),
                items = items,
                onItemClick = {
                    properties.textProviderInfo.id = (items[it] as SingleChoiceControlNew.Item).id
                    fragment.refresh()
                }
        ).show()
    }

    companion object {
        fun isHourFormat(properties: TextObjectProperties): Boolean {
            // The type check runs before the id check, so series clock and week bar properties
            // return false whatever their id.
            if (properties is SeriesClockProperties || properties is WeekBarProperties) {
                return false
            }

            val id = properties.textProviderInfo.id
            // Accepted ids are 58, 13, 11, 12 and 10; a plain text object with id 12 gives true,
            // with id 14 false.
            return id == 58
                    || id == 13
                    || id == 11
                    || id == 12
                    || id == 10
        }
    }
}
