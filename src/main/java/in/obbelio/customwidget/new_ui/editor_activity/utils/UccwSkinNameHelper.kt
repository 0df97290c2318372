/*
 * Shows a dialog for naming a copy of a skin and passes the chosen name to a callback. copySkin
 * pre-fills the field with QuerySkinsHelper.nextAvailableSkinName for the source skin. It then
 * shows the dialog and only afterwards fetches the positive button, because an AlertDialog creates
 * its buttons when shown. SkinNameUtils.getSkinNameError checks the name once at the start and
 * again after every edit. A non-null error appears on the field and disables the copy button. The
 * callback receives the field's text at the moment copy is pressed.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.utils

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.EditText
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.fragments.installed_skins.QuerySkinsHelper
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.uccw_skins_helper.SkinNameUtils

class UccwSkinNameHelper(val context: Context) {
    fun copySkin(skinInfo: UccwSkinInfo, callback: (String) -> Unit) {
        val dialogView = LayoutInflater.from(context).inflate(
            /* resource = */ R.layout.layout_dialog_skin_name,
            /* root = */ null
        )
        val editText = dialogView.findViewById<EditText>(R.id.editTextSkinName)
        editText.layoutParams
        editText.setText(
            QuerySkinsHelper.nextAvailableSkinName(skinInfo.skinName)
        )

        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle("")
            .setIcon(R.drawable.ic_copy_icon)
            .setView(editText)
            .setPositiveButton(R.string.btn_copy_skin) { _, _ ->
                callback(editText.text.toString())
            }.setNegativeButton(R.string.btn_cancel_allcaps) { _, _ ->
            }.create()
        dialog.show()
        val copySkinBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE)

        // This first check covers the pre-filled name, which the watcher added below never sees
        // because it is attached afterwards.
        val error = SkinNameUtils.getSkinNameError(context, editText.text.toString())
        editText.error = error
        copySkinBtn.isEnabled = error == null

        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val s = editable.toString()
                val error = SkinNameUtils.getSkinNameError(context, s)
                editText.error = error
                copySkinBtn.isEnabled = error == null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        })
    }
}
