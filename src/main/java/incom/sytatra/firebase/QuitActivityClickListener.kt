/*
 * Click handler for the quit screen's buttons; the negative action finishes with RESULT_OK, and
 * any other value finishes with the result already set.
 */
package incom.sytatra.firebase

import android.app.Activity
import android.content.Intent
import android.view.View

class QuitActivityClickListener(
    private val activity: QuitAppActivity,
    private val action: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            NEGATIVE_BUTTON_ACTION -> {
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent()
                )
                activity.finish()
            }
            else -> activity.finish()
        }
    }

    companion object {
        const val NEGATIVE_BUTTON_ACTION = 0
        const val POSITIVE_BUTTON_ACTION = 1
    }
}
