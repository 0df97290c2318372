/*
 * Maps the tapped option to a text object's alignment value and refreshes the editor fragment.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.OptionsItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties

class TextAlignmentCommand(val objectProperties: TextObjectProperties) :
    UccwObjectCommand() {
    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        objectProperties.textAlignment.run {
            // Only options 1 and 2 keep their number, and every other value falls back to 0, so
            // align is always 0, 1 or 2. An item that is not an OptionsItemData makes the cast
            // throw.
            align = when ((itemData as OptionsItemData).optionClicked) {
                1 -> 1
                2 -> 2
                else -> 0
            }
        }
        // The refresh follows the write so the new alignment is drawn.
        fragment.refresh()
    }
}
