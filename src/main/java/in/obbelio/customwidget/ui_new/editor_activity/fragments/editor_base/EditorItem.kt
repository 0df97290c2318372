/*
 * Pairs a list row with the command for it and a touch-animation flag. By default the command is a
 * NullUccwObjectCommand and the flag is off.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base

import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.NullUccwObjectCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand

data class EditorItem(
    val item: BaseItem,
    val command: UccwObjectCommand = NullUccwObjectCommand(),
    val showTouchAnim: Boolean = false
)
