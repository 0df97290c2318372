/*
 * One listener per row of a style dialog. Its fixed choice picks a style code, and a click closes
 * the dialog and hands that code to the command together with the editing fragment.
 */
package app.piestyle.dialog

import android.view.View
import androidx.appcompat.app.AlertDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.bar.PieCommandsFactory.PieStyleCommand

/**
 * Maps a row position to a style code: 0→1, 1→0, 2→3, any other position→2.
 */
class PieStyleClickListener(val alertDialog: AlertDialog,
                            val command: PieStyleCommand,
                            val fragment: EditObjectFragment,
                            val choice: Int): View.OnClickListener{
    /**
     * The clicked view is not read; only the choice given at construction decides the branch.
     */
    override fun onClick(v: View?) {
        when (choice) {
            0 -> {
                // The dialog is dismissed before the style is applied, in every branch.
                alertDialog.dismiss()
                // This branch passes its arguments by name, the others by position; the meaning is
                // the same.
                command.applyStyle(style = 1, fragment = fragment)
            }
            1 -> {
                alertDialog.dismiss()
                command.applyStyle(0, fragment)
            }

            2 -> {
                alertDialog.dismiss()
                command.applyStyle(3, fragment)
            }
            else -> {
                alertDialog.dismiss()
                command.applyStyle(2, fragment)
            }
        }
    }
}
