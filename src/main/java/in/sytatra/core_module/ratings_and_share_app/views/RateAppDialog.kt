/*
 * Dialog form of the rating nudge. It uses the same layout, message and close, share, rate and
 * later codes as the bottom sheet, and hosts the view in a Material alert dialog built in
 * onCreateDialog.
 */
package `in`.sytatra.core_module.ratings_and_share_app.views

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dialog.listeners.NudgeClickListener
import dialog.listeners.RateAppDialogClickListener
import `in`.sytatra.core_module.R
import `in`.sytatra.core_module.databinding.LayoutNudgeForRatingsBinding

class RateAppDialog : DialogFragment()  {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // There is no parent view yet, so the root is inflated unattached and handed to the
        // builder's setView.
        val binding = LayoutNudgeForRatingsBinding.inflate(layoutInflater, null, false)

        binding.messageText.text =
            getString(R.string.user_ratings_or_reviews, getString(R.string.app_name))

        // Feedback and submit use codes 2 and 3 here, where the bottom sheet uses 0 and 1 for the
        // same buttons.
        binding.feedbackButton.setOnClickListener(NudgeClickListener(binding, 2))

        binding.submitButton.setOnClickListener(NudgeClickListener(binding, 3))

        // RateAppDialogClickListener codes: 0 for rate, 1 for close, 2 for share and 3 for later,
        // the same numbers the bottom sheet passes.
        binding.closeButton.setOnClickListener(RateAppDialogClickListener(this, 1))

        binding.shareButton.setOnClickListener(RateAppDialogClickListener(this, 2))

        binding.rateButton.setOnClickListener(RateAppDialogClickListener(this, 0))

        binding.laterButton.setOnClickListener(RateAppDialogClickListener(this, 3))

        // Create the custom dialog
        return MaterialAlertDialogBuilder(requireContext())
            .setView(binding.root)
            .create()
    }

    companion object {
        const val defaultValue = 0

    }
}
