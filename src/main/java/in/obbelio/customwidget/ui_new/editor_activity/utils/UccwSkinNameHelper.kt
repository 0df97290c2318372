/*
 * Shows a dialog for renaming a skin. An EditText from dialog_input is prefilled with the name
 * QuerySkinsHelper finds from the skin's current name. OK is wired to a ClickActionListener built
 * from callback and that EditText, and Cancel is wired to DismissClickListener. Once the dialog is
 * shown, SkinNameUtils.buildDisplayName is run on the text and its result becomes the field's
 * error. OK is enabled only while that error is null, and a TextWatcher repeats the check on every
 * edit.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.utils

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.sytatra.core_module.ClickActionListener
import `in`.sytatra.core_module.fragments.DismissClickListener
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.uccw_skins_helper.SkinNameUtils
import `in`.obbelio.customwidget.ui_new.fragments.installed_skins.QuerySkinsHelper

class UccwSkinNameHelper(val context: Context) {


    fun showRenameDialog(
        skinInfo: UccwSkinInfo,
        callback: (String) -> Unit
    ) {

        val editText =
            LayoutInflater.from(context).inflate(R.layout.dialog_input, null)
                .findViewById<EditText>(R.id.edit_text)

        editText.layoutParams

        editText.setText(
            QuerySkinsHelper.findAvailableSkinName(skinInfo.skinName)
        )

        val dialog = MaterialAlertDialogBuilder(context)
            .setIcon(R.drawable.ic_edit)
            .setTitle("")
            .setView(editText)
            .setPositiveButton(
                R.string.dialog_ok,
                ClickActionListener(
                    callback,
                    editText
                )
            )
            .setNegativeButton(
                R.string.dialog_cancel,
                DismissClickListener.INSTANCE
            )
            .create()
        dialog.show()
        // AlertDialog creates its buttons only when shown, so this lookup and the first check have
        // to follow show.
        val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        // The first check covers the prefilled name, since no edit has fired the watcher yet.
        editText.error = SkinNameUtils.buildDisplayName(context, editText.text.toString())
        positiveButton.isEnabled = editText.error == null
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // This runs after every change, so OK always matches the current text.
            override fun afterTextChanged(s: Editable?) {
                editText.error = SkinNameUtils.buildDisplayName(context, s.toString())
                positiveButton.isEnabled = editText.error == null

            }
        })

    }

}
