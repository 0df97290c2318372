/*
 * Handles the OK button of the widget size dialog. It reads the width and height fields and keeps
 * the pair only if each value lies in 1 to its maximum. It then hands the pair to the editor's
 * onConfirm callback.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.start

import android.content.DialogInterface
import android.widget.EditText
import android.widget.Toast
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.helper.Position

class DimensionsConfirmListener(
    val widgetEditor: WidgetDimensionsEditor,
    val widthField: EditText,
    val heightField: EditText,
    val maxWidth: Int,
    val maxHeight: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Starts from the skin's current size, so unparsable input falls back to that size after
        // the toast is shown.
        var dimensions = Position(widgetEditor.skinMetaData.width, widgetEditor.skinMetaData.height)

        try {
            dimensions = Position(
                widthField.text.toString().toInt(),
                heightField.text.toString().toInt()
            )
        } catch (e: NumberFormatException) {
            Toast.makeText(widgetEditor.activity, R.string.error, Toast.LENGTH_SHORT).show()
        }

        if (dimensions.x <= 0 || dimensions.x > maxWidth || dimensions.y <= 0 || dimensions.y > maxHeight) {
            return
        }

        widgetEditor.onConfirm(dimensions.x, dimensions.y)
    }
}
