/*
 * Opens a dialog holding a PositionView2 set to the object's current position and alignment
 * switch. A PositionDialogListener, given this dialog and the view, writes each change into
 * objectProperties and then runs onDone. The dialog has only a Close button, so edits apply live
 * rather than on confirmation.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs

import android.content.Context

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.controller.AlertDialogHelper
import `in`.obbelio.customwidget.ui_new.editor_activity.custom_views.PositionView2
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkinMetaData
import `in`.obbelio.customwidget.uccw_model.new_model.properties.UccwObjectProperties

class PositionDialog(val context: Context,
                     val objectProperties: UccwObjectProperties,
                     val skinMetaData: UccwSkinMetaData) {

    /**
     * Shows a PositionView2 for the object's position; each move or alignment is written to the
     * object by PositionDialogListener, which then runs onDone. -1 keeps the default placement.
     */
    fun show(position: Int, onDone: () -> Unit) {
        val view = PositionView2(context).withPosition(objectProperties.position)
        view.setAlignEnabled(objectProperties.isPositionAlignEnabled)
        // The listener is attached before the dialog is shown, so the first change the user makes
        // is already reported.
        view.listener = PositionDialogListener(this, onDone, view)
        val dialog = MaterialAlertDialogBuilder(context)
            .setView(view)
            .setPositiveButton(R.string.close) { dialogInterface, _ -> dialogInterface.dismiss() }
            .create()
        if (position != -1) {
            AlertDialogHelper.showPositionedDialog(dialog, position, false)
        } else {
            dialog.show()
        }
    }
}
