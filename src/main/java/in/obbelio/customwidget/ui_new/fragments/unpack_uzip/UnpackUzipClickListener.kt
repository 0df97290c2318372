/*
 * Handles a dialog button click on the unpack screen; every action code and every button leads to
 * navigateAfterUnpack.
 */
package `in`.obbelio.customwidget.ui_new.fragments.unpack_uzip

import android.content.DialogInterface

class UnpackUzipClickListener(
    val fragment: UnpackUzipFragment,
    val action: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> fragment.navigateAfterUnpack()
            1 -> fragment.navigateAfterUnpack()
            else -> fragment.navigateAfterUnpack()
        }
    }
}
