/*
 * Sets the primary text case of a text object from the clicked option and redraws the editor,
 * mirroring the series variant but writing to properties.textCase.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.OptionsItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand

class TextCaseCommand(
    val properties: TextObjectProperties
) : UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {

        // For example, option 2 sets case 2, while option 3 or -1 falls back to case 0; a
        // non-option item makes the cast throw.
        properties.textCase.setTextCase(
            when ((itemData as OptionsItemData).optionClicked) {
                1 -> 1
                2 -> 2
                else -> 0
            }
        )

        fragment.refresh()
    }
}
