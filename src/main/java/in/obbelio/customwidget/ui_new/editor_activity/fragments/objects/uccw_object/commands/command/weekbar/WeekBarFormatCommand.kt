/*
 * Turns the option clicked in an options item into a java.util.Formatter day-of-week pattern,
 * stores it on the week bar properties and redraws the fragment.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.weekbar

import `in`.obbelio.customwidget.uccw_model.new_model.properties.WeekBarProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.OptionsItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand

class WeekBarFormatCommand(
    private val properties: WeekBarProperties
) : UccwObjectCommand() {
    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        // Throws ClassCastException unless the item is an OptionsItemData; after this line Kotlin
        // smart-casts itemData, so optionClicked can be read.
        itemData as OptionsItemData
        // Option 1 selects the full day name ("%tA"); every other index, 0 or any unexpected
        // value, falls back to the abbreviated form ("%ta").
        val format = if (itemData.optionClicked == 1) "%tA" else "%ta"
        properties.format = format
        // The refresh comes after the assignment so the preview picks up the new format.
        fragment.refresh()
    }
}
