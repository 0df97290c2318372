/*
 * Null-object command: execute ignores both the fragment and the row data, so rows built with it,
 * such as the objects list rows, always hold a command that does nothing.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands

import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment

/**
 * Command of rows that do nothing when tapped.
 */
class NullUccwObjectCommand : UccwObjectCommand() {
    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
    }
}
