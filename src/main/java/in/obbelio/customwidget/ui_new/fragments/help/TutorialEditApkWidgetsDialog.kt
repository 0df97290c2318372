/*
 * Shows a two-button Material alert dialog and reports which button was pressed to a callback as a
 * TutorialEditApkWidgetsDialogCallback value.
 */
package `in`.obbelio.customwidget.ui_new.fragments.help

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.obbelio.customwidget.R

class TutorialEditApkWidgetsDialog(val context: Context) {

    /**
     * The callback is called only from the two buttons; closing the dialog with back or a tap
     * outside calls it with neither value.
     */
    fun show(callback: (TutorialEditApkWidgetsDialogCallback) -> Unit) {
        MaterialAlertDialogBuilder(context).also {
            it.setMessage(R.string.is_widget_default)
            it.setPositiveButton(R.string.add) { _, _ ->
                callback(TutorialEditApkWidgetsDialogCallback.OK)
            }
            it.setNegativeButton(android.R.string.cancel) { _, _ ->
                callback(TutorialEditApkWidgetsDialogCallback.CANCEL)
            }

        }.show()
    }
}
