/*
 * Checks the height field after every edit and marks it with an error when the number is not above
 * 100 or exceeds maxValue. Text that does not parse, including an empty field, is treated as 0 and
 * flagged; with maxValue 928, values from 101 through 928 pass.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.start

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import `in`.obbelio.customwidget.R

class WidgetDimensionsTextWatcher2(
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
