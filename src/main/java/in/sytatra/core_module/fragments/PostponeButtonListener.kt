package `in`.sytatra.core_module.fragments

import android.content.DialogInterface
import `in`.sytatra.core_module.CorePrefsUtils

/**
 * Saves the value from param1 under param2; apply writes asynchronously.
 */
internal class PostponeButtonListener(
    val fragment: UpdateAppDialog,
    private val ignoredVersion: Long
) : DialogInterface.OnClickListener {

    /**
     * on click listener for the negative button to save the given value in the preferences
     */
    override fun onClick(dialog: DialogInterface, which: Int) {

        // Dismiss the dialog
        dialog.dismiss()

        // Required activity
        val activity = fragment.activity!!

        // Save the value
        val prefsUtils = CorePrefsUtils(activity)
        prefsUtils.preferences.edit().putLong("param2", ignoredVersion).apply()
    }
}
