/*
 * Shows the changelog string resource as formatted HTML in a Material alert dialog, with the
 * launcher icon, the app name as title and one OK button.
 */
package `in`.obbelio.customwidget.fragments

import android.app.Dialog
import android.os.Bundle

import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import `in`.obbelio.customwidget.R

class ChangeLogDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = MaterialAlertDialogBuilder(requireContext()).apply {
            setIcon(R.drawable.ic_launcher)
            setTitle(R.string.app_name)
            // Legacy mode parses the resource's markup so tags appear as styling rather than
            // literal text.
            setMessage(HtmlCompat.fromHtml(getString(R.string.changelog), HtmlCompat.FROM_HTML_MODE_LEGACY))
            // A null listener means OK only dismisses the dialog.
            setPositiveButton(android.R.string.ok, null)
        }.create()

        return dialog
    }

    companion object
}
