/*
 * Dialog button listener that does nothing, used for the size dialog's cancel button.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.start

import android.content.DialogInterface

object NoOpClickListener: DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {

    }
}
