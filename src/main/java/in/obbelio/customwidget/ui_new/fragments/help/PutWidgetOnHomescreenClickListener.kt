/*
 * Handles the positive button of the home-screen tutorial dialog: it always dismisses the dialog,
 * and it opens the launcher home screen only when goToHomeScreen is true.
 */
package `in`.obbelio.customwidget.ui_new.fragments.help

import android.content.DialogInterface
import android.content.Intent

class PutWidgetOnHomescreenClickListener(
    private val goToHomeScreen: Boolean,
    private val owner: TutorialPutWidgetOnHomescreenDialog
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (goToHomeScreen) {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_HOME)
            // NEW_TASK is required when an activity is started from a context that is not an
            // Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            owner.context.startActivity(intent)
        }
    }
}
