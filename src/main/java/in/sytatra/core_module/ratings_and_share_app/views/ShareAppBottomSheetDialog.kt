/*
 * Bottom sheet for the sharing nudge. It inflates the share layout, puts the app name into the
 * user_share_app message, and gives each of its two buttons a ShareAppSheetClickListener holding
 * this fragment and a code.
 */
package `in`.sytatra.core_module.ratings_and_share_app.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dialog.listeners.ShareAppSheetClickListener
import `in`.sytatra.core_module.R
import `in`.sytatra.core_module.databinding.LayoutNudgeForSharingAppBinding

class ShareAppBottomSheetDialog : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Attach is false because the fragment framework adds the returned view to its container.
        val binding = LayoutNudgeForSharingAppBinding.inflate(layoutInflater, container, false)

        binding.messageText.text =
            getString(R.string.user_share_app, getString(R.string.app_name))

        // Share gets 0 and close gets 1, matching ShareAppDialog.
        binding.closeButton.setOnClickListener(ShareAppSheetClickListener(this, 1))
        binding.shareButton.setOnClickListener(ShareAppSheetClickListener(this, 0))

        return binding.root
    }

    companion object
}
