/*
 * Sets the style on a text series object's effect properties from the tapped option, then
 * refreshes the editor fragment.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.OptionsItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectSeriesProperties

class SeriesStyleCommand(val objectProperties: TextObjectSeriesProperties) :
    UccwObjectCommand() {
    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        objectProperties.seriesEffectProperties.run {
            // Options 1 and 2 are stored as they are. Others, such as 0 or 4, give 0, so style
            // stays within 0..2. The OptionsItemData cast throws for any other item type.
            style = when ((itemData as OptionsItemData).optionClicked) {
                1 -> 1
                2 -> 2
                else -> 0
            }
        }
        // The refresh comes after the style is written, so the redraw uses the new value.
        fragment.refresh()
    }
}
