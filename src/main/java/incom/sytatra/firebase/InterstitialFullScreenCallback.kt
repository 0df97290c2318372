package incom.sytatra.firebase

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * Runs the deferred command once the ad is dismissed, then loads a fresh interstitial. An ad that
 * fails to show runs the command at once.
 */
class InterstitialFullScreenCallback constructor(private val activity: AdsActivity) :
    FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        // Run the pending command, then load the next interstitial.
        activity.pendingCommand.execute()
        // Reset after running, so a later dismissal does not repeat the same command.
        activity.pendingCommand = NullCommand()
        // The counter only grows here and is never reset.
        activity.interstitialCount++
        InterstitialAd.load(
            activity,
            "ca-app-pub-3940256099942544/1033173712",
            AdRequestFactory.templateRequest,
            InterstitialLoadCallback(activity)
        )
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        activity.pendingCommand.execute()
        activity.pendingCommand = NullCommand()
    }

    override fun onAdShowedFullScreenContent() {
        activity.interstitialAd = null
        // Set the ad reference to null so you don't show the ad a second time.
    }

}
