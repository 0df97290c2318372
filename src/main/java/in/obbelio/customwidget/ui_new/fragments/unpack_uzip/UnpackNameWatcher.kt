/*
 * Checks the skin name on every edit in a dialog's text field. The label from
 * SkinNameUtils.buildNameLabel becomes the field's error, and the dialog's positive button stays
 * enabled only while that label is null.
 */
package `in`.obbelio.customwidget.ui_new.fragments.unpack_uzip

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import `in`.obbelio.customwidget.ui_new.fragments.create_skin.SkinNameUtils

class UnpackNameWatcher(
    private val fragment: UnpackUzipFragment,
    private val editText: EditText,
    private val dialog: AlertDialog
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // not used
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // not used
    }

    override fun afterTextChanged(s: Editable) {
        val error =
            SkinNameUtils.buildNameLabel(fragment.requireContext(), s.toString())
        editText.error = error
        // A null label means the name is accepted.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = error == null
    }
}
