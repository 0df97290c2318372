/*
 * Dialog form of the sharing nudge. It builds the same layout and message as the share bottom
 * sheet, wires close to code 1 and share to code 0 through ShareAppDialogClickListener, and wraps
 * the view in a Material alert dialog.
 */
package `in`.sytatra.core_module.ratings_and_share_app.views

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dialog.listeners.ShareAppDialogClickListener
import `in`.sytatra.core_module.R
import `in`.sytatra.core_module.databinding.LayoutNudgeForSharingAppBinding

class ShareAppDialog : DialogFragment()  {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The parent is null because the view goes to the builder's setView, not to a container.
        val binding = LayoutNudgeForSharingAppBinding.inflate(layoutInflater, null, false)

        binding.messageText.text =
            getString(R.string.user_share_app, getString(R.string.app_name))

        binding.closeButton.setOnClickListener(ShareAppDialogClickListener(this, 1))

        binding.shareButton.setOnClickListener(ShareAppDialogClickListener(this, 0))

        // Create the custom dialog
        return MaterialAlertDialogBuilder(requireContext())
            .setView(binding.root)
            .create()
    }

    companion object {
        const val defaultValue = 0
    }
}
