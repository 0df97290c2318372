/*
 * Sets a week bar's day-name format from the option chosen in an options item, then refreshes the
 * editor.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.weekbar

import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.OptionsItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.uccw_model.new_model.properties.WeekBarProperties

internal class WeekBarFormatCommand(val properties: WeekBarProperties) : UccwObjectCommand() {
    override fun execute(
        fragment: EditObjectFragment,
        itemData: ItemData
    ) {
        // Option 1 gives %tA, the full weekday name in java.util.Formatter, for example Monday.
        // Any other option gives %ta, the short form such as Mon. itemData must be an
        // OptionsItemData.
        properties.format =
            if ((itemData as OptionsItemData).optionClicked == 1) "%tA" else "%ta"
        fragment.refresh()
    }
}
