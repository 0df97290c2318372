/*
 * Sets the secondary text case of a text series object from the option the user tapped, then
 * redraws the editor fragment.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.OptionsItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectSeriesProperties

class SeriesTextCaseCommand(val objectProperties: TextObjectSeriesProperties) :
    UccwObjectCommand() {
    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        val firstFragment = fragment
        val secondaryTextCase = objectProperties
            .secondaryTextCase
        val optionClicked1: Int
        val itemData1 = itemData
        // The cast throws a ClassCastException if itemData is not an OptionsItemData. Options 1
        // and 2 pass through unchanged, and any other value such as 0, 3 or -1 becomes 0, so
        // textCase always ends up 0, 1 or 2.
        optionClicked1 = when ((itemData1 as OptionsItemData).optionClicked) {
            1 -> 1
            2 -> 2
            else -> 0
        }

        secondaryTextCase.textCase = optionClicked1
        // Refresh runs after the write so that the redraw reads the new case.
        firstFragment.refresh()
    }

}
