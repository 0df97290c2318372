package `in`.sytatra.core_module.fragments

import android.content.DialogInterface
import android.text.format.DateUtils
import `in`.sytatra.core_module.CoreAndroidUtils
import `in`.sytatra.core_module.CorePrefsUtils

/**
 * Handle dialog button click
 */
internal class UpdateAppButtonListener(
    private val fragment: UpdateAppDialog,
    private val which: Int
) : DialogInterface.OnClickListener {

    /**
     * on click listener for the positive button to open the Play Store page
     * on click listener for the neutral button to postpone the dialog for five days
     */

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Code 0 opens the store page; any other code postpones.
        when (this.which) {
            0 -> {

                // Dismiss the dialog
                dialog.dismiss()

                // Require activity
                val activity = fragment.activity!!

                // Open Play Store page
                CoreAndroidUtils.openOwnPlayStorePage(activity)

            }
            else -> {

                // Dismiss the dialog
                dialog.dismiss()

                // Required activity
                val activity = fragment.activity!!

                // Set 'postpone until time'
                val prefsUtils = CorePrefsUtils(activity)
                // 86400000 ms is one day, so this is now plus 432000000 ms.
                val fiveDaysFromNow = System.currentTimeMillis() + 5 * DateUtils.DAY_IN_MILLIS
                prefsUtils.preferences.edit().putLong("param3", fiveDaysFromNow).apply()
            }
        }
    }
}
