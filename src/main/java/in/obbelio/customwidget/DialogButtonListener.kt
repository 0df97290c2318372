/*
 * Click handler for WidgetsByYouQuitDialog buttons: mode DEFAULT_ACTION (0) finishes the hosting
 * activity, and any other mode only dismisses the dialog.
 */
package `in`.obbelio.customwidget

import android.content.DialogInterface

class DialogButtonListener constructor(
    private val dialog: WidgetsByYouQuitDialog,
    private val mode: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        when  {
            mode == WidgetsByYouQuitDialog.DEFAULT_ACTION -> {
                dialog.requireActivity().finish()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
