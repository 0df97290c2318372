/*
 * Logs each full-screen event of a rewarded ad through the owning RewardedAds' activity, and
 * clears RewardedAds.rewardedAd as soon as the ad starts showing.
 */
package incom.sytatra.firebase.new_ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import `in`.sytatra.core_module.logMessage

internal class RewardedAdsFullScreenCallback(val rewardedAds: RewardedAds) :
    FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        rewardedAds.activity.logMessage("Ad was dismissed.")
    }
    
    override fun onAdFailedToShowFullScreenContent(adError: AdError?) {
        rewardedAds.activity.logMessage("Ad failed to show.")
    }
    
    override fun onAdShowedFullScreenContent() {
        rewardedAds.activity.logMessage("Ad showed fullscreen content.")
        // Once cleared, RewardedAds no longer holds this ad, so showing another one needs a fresh
        // load.
        rewardedAds.rewardedAd = null
    }
}
