/*
 * Pairs a row's BaseItem with the command run for it and a touch-animation flag. The command
 * defaults to a NullUccwObjectCommand and the flag to off.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base

import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.NullUccwObjectCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand

data class EditorItem(
    val item: BaseItem,
    val command: UccwObjectCommand = NullUccwObjectCommand(),
    val showTouchAnim : Boolean = false
)
