/*
 * Stores the chosen case option on the text object's textCase holder, then refreshes the fragment
 * so the change is drawn.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.OptionsItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties

class TextCaseCommand(val objectProperties: TextObjectProperties) :
    UccwObjectCommand() {
    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        objectProperties.textCase.run {
            // Values outside 1..2 become 0. For example, option 2 stores 2 and option 5 stores 0.
            // The cast throws for item data that is not an OptionsItemData.
            textCase = when ((itemData as OptionsItemData).optionClicked) {
                1 -> 1
                2 -> 2
                else -> 0
            }
        }
        fragment.refresh()
    }
}
