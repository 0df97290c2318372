package incom.sytatra.firebase.new_ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * Subclasses the Google Mobile Ads RewardedAdLoadCallback, overrides both the load-success and the
 * load-failure handler, and takes no constructor arguments.
 */
internal class RewardedAdsLoadCallback() : RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        throw NullPointerException()
    }
    
    override fun onAdLoaded(ad: RewardedAd) {
        throw NullPointerException()
    }
}
