/*
 * Bottom sheet for the rating nudge. It inflates the ratings layout, fills the message with the
 * app name, and gives each button a click listener that carries this fragment or the binding
 * together with a numeric code.
 */
package `in`.sytatra.core_module.ratings_and_share_app.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dialog.listeners.NudgeClickListener
import dialog.listeners.RateAppSheetClickListener
import `in`.sytatra.core_module.R
import `in`.sytatra.core_module.databinding.LayoutNudgeForRatingsBinding

class RateAppBottomSheetDialog : BottomSheetDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Passing false for attach lets the fragment framework add the returned root to the
        // container itself.
        val binding = LayoutNudgeForRatingsBinding.inflate(layoutInflater, container, false)

        // The app name fills the format argument of user_ratings_or_reviews.
        binding.messageText.text =
            getString(R.string.user_ratings_or_reviews, getString(R.string.app_name))

        // Feedback and submit get NudgeClickListener codes 0 and 1 here, while RateAppDialog gives
        // the same buttons 2 and 3.
        binding.feedbackButton.setOnClickListener(NudgeClickListener(binding, 0))

        binding.submitButton.setOnClickListener(NudgeClickListener(binding, 1))

        // The same four codes go to the same buttons as in RateAppDialog: rate opens the store,
        // share sends the feedback email, close and later record a dismissal.
        binding.closeButton.setOnClickListener(RateAppSheetClickListener(this, 1))
        binding.shareButton.setOnClickListener(RateAppSheetClickListener(this, 2))
        binding.rateButton.setOnClickListener(RateAppSheetClickListener(this, 0))

        binding.laterButton.setOnClickListener(RateAppSheetClickListener(this, 3))

        return binding.root
    }

    companion object
}
