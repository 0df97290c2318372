/*
 * Shows a dialog for editing the skin's widget width and height. showEditor pre-fills two fields
 * with the current metadata and attaches watchers that flag values outside 101 to the maximum. It
 * wires OK to DimensionsConfirmListener, which checks the values again and calls onConfirm; Cancel
 * just closes the dialog.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.start

import android.app.Activity
import android.util.DisplayMetrics
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkinMetaData

class WidgetDimensionsEditor(
    val activity: Activity,
    val skinMetaData: UccwSkinMetaData,
    val maxSize: Int,
    val onConfirm: (width: Int, height: Int) -> Unit
) {

    fun showEditor() {

        val maxWidth = getWidgetMaxWidth()
        // Width is capped by the screen width in pixels and height by maxSize minus 72; for
        // example, maxSize 1000 gives a maximum height of 928.
        val maxHeight = maxSize - 72

        val view = activity.layoutInflater.inflate(R.layout.custom_dialog_layout_two_inputs, null)

        val etWidth = view.findViewById<EditText>(R.id.editText1).apply {

            setText(skinMetaData.width.toString())
            // Puts the cursor after the pre-filled number so that typing appends to it.
            setSelection(text.toString().length)
            addTextChangedListener(WidgetDimensionsTextWatcher1(this@WidgetDimensionsEditor, maxWidth, this))
        }

        val etHeight = view.findViewById<EditText>(R.id.editText2).apply {

            setText(skinMetaData.height.toString())
            setSelection(text.toString().length)
            addTextChangedListener(WidgetDimensionsTextWatcher2(this@WidgetDimensionsEditor, maxHeight, this))
        }

        // The same limits go to the confirm listener, so OK applies only values that fall within
        // them.
        val alertDialog = AlertDialog.Builder(activity)
                .setTitle(R.string.widget_size)
                .setMessage(R.string.dimension_edit_warning_message)
                .setPositiveButton(
                        R.string.ok,
                        DimensionsConfirmListener(
                                this,
                                etWidth,
                                etHeight,
                                maxWidth,
                                maxHeight
                        )
                )
                .setNegativeButton(R.string.cancel, null)
                .setView(view)
                .create()

        alertDialog.show()

    }

    private fun getWidgetMaxWidth(): Int {
        // Fills DisplayMetrics from the activity's default display and returns its width in
        // pixels.
        val displayMetrics =  DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)

        return displayMetrics.widthPixels
    }
}
