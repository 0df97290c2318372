/*
 * Handles the size dialog's OK press: it reads both fields and passes the size to the editor's
 * callback only when both values fit the limits.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.start

import android.content.DialogInterface
import android.widget.EditText
import android.widget.Toast
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.helper.Position

class SizeConfirmClickListener(
        val editor: WidgetDimensionsEditor,
        val widthEdit: EditText,
        val heightEdit: EditText,
        val maxWidth: Int,
        val maxHeight: Int
): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {

        // If either field does not parse, a toast is shown and the skin's current width and height
        // are used instead.
        val size = try {
            Position(widthEdit.text.toString().toInt(),
                    heightEdit.text.toString().toInt())
        } catch (e: NumberFormatException) {
            Toast.makeText(editor.activity, R.string.error, Toast.LENGTH_SHORT).show()
            Position(editor.meta.width, editor.meta.height)
        }

        // Any value from 1 up to each maximum passes, so a value below 100 that the watchers
        // flagged still goes through. Otherwise the dialog closes without calling the callback.
        if (size.x > 0 && size.x<= maxWidth &&
                size.y> 0 && size.y<=maxHeight
        ) {
            editor.callback(size.x, size.y)
        }
    }

}
