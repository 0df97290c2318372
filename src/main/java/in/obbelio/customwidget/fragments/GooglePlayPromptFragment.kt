/*
 * Builds a Material dialog around the Google Play prompt layout; OK passes clicks to a
 * DialogClickListener bound to this fragment, while Cancel has no listener and only dismisses.
 */
package `in`.obbelio.customwidget.fragments

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater

import androidx.fragment.app.DialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import `in`.sytatra.core_module.DialogClickListener
import `in`.obbelio.customwidget.R

class GooglePlayPromptFragment : DialogFragment() {

    companion object{
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val inflater = requireActivity()
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // The view is inflated with no parent because setView attaches it to the dialog's own
        // container.
        val view = inflater.inflate(R.layout.dialog_layout_for_google_play, null)

        return MaterialAlertDialogBuilder(requireContext())
            .setView(view)
            .setPositiveButton(android.R.string.ok, DialogClickListener(this))
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
