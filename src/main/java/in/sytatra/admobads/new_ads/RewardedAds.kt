package `in`.sytatra.admobads.new_ads

import android.app.Activity
import android.text.TextUtils

import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

import `in`.sytatra.admobads.ads.AdUtils

/**
 * Holds one rewarded ad at a time. Call setUp before show, or show returns false.
 */
class RewardedAds(private val activity: Activity, private val testDeviceId: String, private val adUnitId: String) {
    /**
     * Rewarded ad instance
     */
    private var rewardedAd: RewardedAd? = null

    fun setUp() {
        createAndLoadAd()
    }

    fun pause() {
    }

    fun resume() {
    }

    fun destroy() {
        // After this, isLoaded and show return false until setUp runs again.
        rewardedAd = null
    }

    /**
     * @return ad loaded or not
     */
    fun isLoaded(): Boolean {
        return rewardedAd?.isLoaded ?: false
    }

    /**
     * Returns true only when a loaded ad was shown. An unloaded ad starts a fresh load and returns
     * false. A null ad (no setUp, empty ad unit ID or after destroy) returns false without
     * loading.
     */
    fun show(rewardedAdCallback: RewardedAdCallback): Boolean {
        // Check the loaded status of the RewardedAd instance
        if (rewardedAd != null) {
            if (rewardedAd!!.isLoaded) {
                // Show the ad if it's ready and forward its events to the caller
                rewardedAd!!.show(activity, object : RewardedAdCallback() {
                    override fun onRewardedAdClosed() {
                        // Ad is closed, load another one for the next use
                        super.onRewardedAdClosed()
                        rewardedAdCallback.onRewardedAdClosed()
                        // Reloading after close lets the next show call find a ready ad.
                        createAndLoadAd()
                    }

                    override fun onRewardedAdFailedToShow(errorCode: Int) {
                        // Can't show the ad, forward the error code
                        super.onRewardedAdFailedToShow(errorCode)
                        rewardedAdCallback.onRewardedAdFailedToShow(errorCode)
                    }

                    override fun onRewardedAdOpened() {
                        // Ad is visible
                        super.onRewardedAdOpened()
                        rewardedAdCallback.onRewardedAdOpened()
                    }

                    override fun onUserEarnedReward(reward: RewardItem) {
                        super.onUserEarnedReward(reward)
                        rewardedAdCallback.onUserEarnedReward(reward)
                    }
                })
                return true
            } else {
                // Ad not loaded yet, load it for the next use
                createAndLoadAd()
            }
        }
        return false
    }

    private fun createAndLoadAd() {
        // With an empty ad unit ID no ad is created, so rewardedAd keeps its previous value.
        if (TextUtils.isEmpty(adUnitId)) {
            return
        }
        // Replaces any previous instance, so a load still pending on it is dropped.
        rewardedAd = RewardedAd(activity, adUnitId)
        if (rewardedAd != null) {
            val adRequest = AdUtils.getAdRequest(testDeviceId)
            // Load the rewarded ad with the default ad request
            rewardedAd?.loadAd(adRequest, object : RewardedAdLoadCallback() {
                override fun onRewardedAdFailedToLoad(errorCode: Int) {
                    // Ad failed to load
                    super.onRewardedAdFailedToLoad(errorCode)
                }

                override fun onRewardedAdLoaded() {
                    // Ad loaded
                    super.onRewardedAdLoaded()
                }
            })
        }
    }
}
