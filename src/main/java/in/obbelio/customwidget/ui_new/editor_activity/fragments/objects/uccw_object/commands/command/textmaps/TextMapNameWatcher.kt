/*
 * Keeps a name dialog's positive button in step with the output folder: after each edit it looks
 * for "<text>.ctxt" in UccwFileUtils.getOutputDir(), and if that file exists it shows an error on
 * the input layout and disables the button, otherwise it enables the button.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.textmaps

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import `in`.sytatra.core_module.logMessage
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import java.io.File

class TextMapNameWatcher(private val textMappingFragment: TextMappingFragment?, private val dialog: AlertDialog?, private val nameInput: TextInputLayout?): TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Typing "clock" checks for clock.ctxt. The dialog must already be shown so that getButton
        // returns the button.
        val textMapFile = File(UccwFileUtils.getOutputDir(), "$s.ctxt")
        textMappingFragment!!.requireContext().logMessage("TextMappingFragment: onTextChange textMapFile: $textMapFile")
        val positiveButton = dialog!!.getButton(DialogInterface.BUTTON_POSITIVE)
        if (textMapFile.exists()) {
            nameInput!!.error = textMappingFragment!!.getString(2131886326)
            positiveButton.isEnabled = false
        } else {
            positiveButton.isEnabled = true
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
