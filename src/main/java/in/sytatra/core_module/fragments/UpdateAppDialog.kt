/*
 * Builds the update prompt from the param1 and param2 arguments. Update opens the Play Store
 * through UpdateAppButtonListener code 0. Ignore stores param1's value through
 * PostponeButtonListener. Later uses code 1 to postpone the prompt for five days.
 */
package `in`.sytatra.core_module.fragments

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import `in`.sytatra.core_module.R

/**
 * Update application dialog
 */
class UpdateAppDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Arguments must be set, or the !! throws; getLong returns 0 when param1 is absent.
        val latestVersion: Long = arguments!!.getLong("param1")

        val message: String? = arguments!!.getString("param2")

        return AlertDialog.Builder(activity!!).apply {

            setTitle(R.string.new_update_available)
            setMessage(message)
            setPositiveButton(
                R.string.update, UpdateAppButtonListener(this@UpdateAppDialog,
                0)
            )
            setNegativeButton(
                R.string.ignore, PostponeButtonListener(
                this@UpdateAppDialog,
                latestVersion
            )
            )
            setNeutralButton(
                R.string.later,
                UpdateAppButtonListener(this@UpdateAppDialog, 1)
            )
        }.create()
    }

    companion object;
}
