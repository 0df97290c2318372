/*
 * Checks the width field after every edit and puts an error on it when the value is out of range.
 * Unparsable text, including an empty field, counts as 0 and is flagged. Values up to 100 are
 * flagged too, so with maxValue 1080 the accepted span is 101 to 1080.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.start

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import `in`.obbelio.customwidget.R

class WidgetDimensionsTextWatcher1(
    val editor: WidgetDimensionsEditor,
    val maxValue: Int,
    val editText: EditText
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        s?.let {
            val value = try {
                s.toString().toInt()
            } catch (e: NumberFormatException) {
                0
            }
            if (value <= 100 || value > maxValue) {
                editText.error = editor.activity.getString(R.string.invalid_value) + ": 100-$maxValue pixels"
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
