/*
 * Defines a DialogInterface click listener whose onClick ignores every click and its arguments.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.command_dailogs

import android.content.DialogInterface

private object PositionDialogNoOpClickListener : DialogInterface.OnClickListener {
//Empty OnClickListener

    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
