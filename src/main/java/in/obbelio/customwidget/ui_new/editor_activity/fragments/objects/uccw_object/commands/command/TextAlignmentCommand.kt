/*
 * Maps the option the user clicked onto the alignment of a text object and refreshes the editor.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command

import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.OptionsItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand

class TextAlignmentCommand(
    val properties: TextObjectProperties
) : UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {

        // Only options 1 and 2 are kept as they are; every other option, including 0 and any
        // out-of-range value, sets alignment 0. The cast fails for item data that is not an
        // OptionsItemData.
        properties.textAlignment.setAlign(
            when ((itemData as OptionsItemData).optionClicked) {
                1 -> 1
                2 -> 2
                else -> 0
            }
        )

        fragment.refresh()
    }
}
