/*
 * Adapts a no-argument lambda to a dialog click listener and runs it for any button.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects

import android.content.DialogInterface

class FunctionClickListener(val function: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        function()
    }
}
