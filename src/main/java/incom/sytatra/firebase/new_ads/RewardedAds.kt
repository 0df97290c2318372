/*
 * Holds the activity and the loaded RewardedAd; RewardedAdsFullScreenCallback logs through the
 * activity and clears the ad once it shows.
 */
package incom.sytatra.firebase.new_ads

import android.app.Activity
import com.google.android.gms.ads.rewarded.RewardedAd

internal class RewardedAds(
    val activity: Activity, adUnitId: String, tag: String
) {
    var rewardedAd: RewardedAd? = null
    
    /**
     * Rewarded Ads View listener
     */
    interface RewardedAdCallback
}
