/*
 * Applies an option chosen in the editor to the secondary text case of a text series, then
 * refreshes the fragment so the edited object is redrawn.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectSeriesProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.OptionsItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand

class SeriesTextCaseCommand(
    val seriesProperties: TextObjectSeriesProperties
) : UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {

        // The itemData cast throws if the item is not an OptionsItemData. Option 1 or 2 passes
        // through unchanged, and any other value, such as 0 or 7, falls back to case 0.
        seriesProperties.secondaryTextCase.setTextCase(
            when ((itemData as OptionsItemData).optionClicked) {
                1 -> 1
                2 -> 2
                else -> 0
            }
        )

        fragment.refresh()
    }

}
