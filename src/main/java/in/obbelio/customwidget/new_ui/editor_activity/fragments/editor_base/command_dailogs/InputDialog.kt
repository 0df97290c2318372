/*
 * Shows a text-input alert prefilled with input and hands the edited text to callback when OK is
 * pressed; Cancel closes the dialog without calling it.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.command_dailogs

import android.view.LayoutInflater
import android.content.Context
import android.widget.EditText
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.controller.AlertDialogHelper

class InputDialog(val context: Context, val title: String, val input: String, val callback: (String) -> Unit) {


    /**
     * A bottomOfEditorView of -1 means no anchor, so the dialog shows in its default place; any
     * other value is passed to AlertDialogHelper.showAtPosition.
     */
    fun show(bottomOfEditorView: Int) {
        val alertView = LayoutInflater.from(context).inflate(R.layout.edit_text_alert_dialog, null)
        // The EditText is read inside the OK handler, so callback gets the text as it stands at
        // that moment, not the initial input.
        val editText = alertView.findViewById<EditText>(R.id.edittext_alertdialog)
        editText.setText(input)

        MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setView(alertView)
            .setPositiveButton(R.string.activity_editor_dialog_ok)
            { _, _ ->
                callback(editText.text.toString())
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
            }
            .create().let {
            if (bottomOfEditorView != -1)
                AlertDialogHelper.showAtPosition(it, bottomOfEditorView, false)
            else
                it.show()

        }
    }
}
