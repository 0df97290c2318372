/*
 * Subclasses RewardedInterstitialAdLoadCallback from the Google Mobile Ads SDK, overriding the
 * success handler, which receives the loaded RewardedInterstitialAd, and the failure handler,
 * which receives a LoadAdError; it holds no state.
 */
package incom.sytatra.firebase.new_ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import java.util.Objects

internal class RewardedInterstitialLoadCallback() : RewardedInterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Objects.requireNonNull<Any?>(null)
        throw NullPointerException()
    }

    override fun onAdLoaded(ad: RewardedInterstitialAd) {
        Objects.requireNonNull<Any?>(null)
        throw NullPointerException()
    }
}
