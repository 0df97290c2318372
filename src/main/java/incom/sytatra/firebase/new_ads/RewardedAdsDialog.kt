/*
 * Shows a rewarded-ads prompt as an AlertDialog built around a view-binding layout, and reports
 * the user's choice to the hosting activity through Listener. The activity becomes the listener on
 * attach and is released on detach, so callbacks reach it only while the fragment is attached. The
 * two custom buttons and the dialog's own button each close the dialog and then call back.
 */
package incom.sytatra.firebase.new_ads

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import `in`.sytatra.core_module.R
import `in`.sytatra.core_module.databinding.DialogRewardedAdsBinding
import `in`.sytatra.core_module.viewbinding_utils.fragmentViewBinding

class RewardedAdsDialog : DialogFragment() {
    
    private val binding by fragmentViewBinding(DialogRewardedAdsBinding::bind)
    var listener: Listener? = null
    
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Casting the context makes a host that does not implement Listener fail at attach
            // time with a RuntimeException, not later when a button is pressed.
            listener = context as Listener
        } catch (e: ClassCastException) {
            throw RuntimeException("Activity must implement RewardedAdsDialog.Listner interface")
        }
    }
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // HtmlCompat turns the markup in the string resource into styled text in compact mode.
        binding.apply {
            messageText.text =
                HtmlCompat.fromHtml(getString(R.string.reward_dialog_message), HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.reward_dialog_title).setView(binding.root)
            .setPositiveButton(R.string.exit_dialog_button) { _, _ -> listener?.onDialogDismissed() }
        val alertDialog = builder.create()
        // Each handler gets the built dialog so it can dismiss it itself; the negative button uses
        // code 0 and reports the second action, and the positive button uses 1 and reports a
        // dismissal.
        binding.negativeButton.setOnClickListener(DialogButtonListener(alertDialog, this))
        binding.positiveButton.setOnClickListener(DialogButtonListener(alertDialog, this, 1))
        return alertDialog
    }
    
    override fun onDetach() {
        // Cleared before detaching so the fragment holds no reference to the departing activity;
        // the null-safe calls then skip the callbacks.
        listener = null
        super.onDetach()
    }
    
    interface Listener {
        fun onFirstActionClicked()
        fun onSecondActionClicked()
        fun onDialogDismissed()
    }

    
    companion object
}
