/*
 * Shows a Material dialog with a text field prefilled with defaultText, and hands the edited text
 * to onResult only when OK is tapped. Cancel dismisses without calling onResult. A position other
 * than -1 is passed to AlertDialogHelper for placement; -1 shows the dialog normally.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.controller.AlertDialogHelper

class InputDialog(private val context: Context,
                  private val title: String,
                  private val defaultText: String,
                  val onResult: (String) -> Unit) {

    fun show(position: Int) {
        val contentView: View = LayoutInflater.from(context).inflate(R.layout.dialog_input_layout,
            null)
        val editText: EditText = contentView.findViewById(R.id.edittext_dialoginput)
        editText.setText(defaultText)

        // The OK handler reads editText when tapped, so onResult gets what the user typed, not
        // defaultText.
        val dialog: AlertDialog = MaterialAlertDialogBuilder(context).setTitle(title)
            .setView(contentView)
            .setPositiveButton(R.string.Ok) { _, _ ->
                onResult(editText.text.toString())
            }
            .setNegativeButton(R.string.cancel) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }.create()

        // -1 means the dialog is shown without positioning
        if (position != -1) {
            AlertDialogHelper.showPositionedDialog(dialog, position, false)
        } else {
            dialog.show()
        }
    }


}
