/*
 * Base of the editor row commands: each subclass is built with the properties it edits, and
 * execute receives the host fragment and the tapped row's data, then opens a dialog or navigates.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands

import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment

/**
 * What a tap on an editor row does to the edited object.
 */
abstract class UccwObjectCommand {
    abstract fun execute(fragment: EditObjectFragment, itemData: ItemData)
}
