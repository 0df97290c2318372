/*
 * Builds a quit dialog with a logo and a clickable overlay. Quit and Cancel both go to
 * QuitDialogDismissListener, told apart by codes 0 and 1, and taps on the overlay go to
 * TargetClickDispatcher.
 */
package incom.sytatra.firebase.quit_app

import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import coil.load

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import `in`.sytatra.core_module.R
import `in`.sytatra.core_module.databinding.DialogQuitGamezopBinding

class QuitDialogWithGameZop : DialogFragment() {

    companion object {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogQuitGamezopBinding.inflate(layoutInflater, null, false)
        val dialog = MaterialAlertDialogBuilder(requireContext()).apply {
            setView(binding.root)
        }.setPositiveButton(R.string.action_quit, QuitDialogDismissListener(this, 0))
            .setNegativeButton(R.string.cancel, QuitDialogDismissListener(this, 1)).create()
        // The logo is loaded with Coil after create(); the binding's views are already part of the
        // dialog's content.
        binding.logo.load(R.drawable.vectro)
        binding.clickOverlay.setOnClickListener(app.listeners.TargetClickDispatcher(this))
        return dialog
    }
}
