/*
 * Shows an error on the width field whenever its text, read as an integer, is judged out of range
 * by WidgetDimensionUtils.isOutOfRange against 100 and the maximum that WidgetDimensionsEditor
 * passes in. It only sets the error message and never blocks or changes the input.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.start

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.util.WidgetDimensionUtils

class WidthTextWatcher(
        val editor: WidgetDimensionsEditor,
        val maxValue: Int,
        val editText: EditText
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {

        editable?.apply {

            // Empty or non-numeric text becomes 0, so it goes through the same range check as any
            // other number.
            val number: Int = try {
                Integer.parseInt(toString())
            } catch (e: NumberFormatException) {
                0
            }

            if (WidgetDimensionUtils.isOutOfRange(number, 100, maxValue)
            ) {
                editText.error = (

                        editor.activity.getString(R.string.invalid) + ": "
                                + 100 + "-" + maxValue + " pixels"
                        )
            }
        }
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
