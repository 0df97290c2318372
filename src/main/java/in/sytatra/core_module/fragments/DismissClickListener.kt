/*
 * Provides one shared listener whose onClick dismisses the dialog. INSTANCE, POSITIVE and NEGATIVE
 * all return that same object, so which button fired makes no difference.
 */
package `in`.sytatra.core_module.fragments

import android.content.DialogInterface

/**
 * Click handler that closes the dialog it was attached to, whichever button it is set on.
 */
object DismissClickListener : DialogInterface.OnClickListener {

    val INSTANCE: DismissClickListener get() = this
    val POSITIVE: DismissClickListener get() = this
    val NEGATIVE: DismissClickListener get() = this

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
