/*
 * Loads one interstitial ad and shows it at most once every interstitialInterval calls to show.
 * shownCount is seeded one below the interval, so the first call is already eligible. When the ad
 * is not loaded, show triggers a new load and returns false.
 */
package `in`.sytatra.admobads.new_ads

import android.app.Activity
import android.text.TextUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd
import `in`.sytatra.admobads.ads.AdUtils

class InterstitialAds(
    private val activity: Activity,
    private val testDeviceId: String,
    private val interstitialInterval: Int
) {
    private var interstitialAd: InterstitialAd? = null
    /**
     * Seeded so the first show() call lands on a multiple of the interval.
     */
    private var shownCount = interstitialInterval - 1

    fun destroy() {
        // After destroy the reference is gone, so show() returns false from then on.
        if (interstitialAd!= null) {
            interstitialAd!!.adListener = null
            interstitialAd = null
        }
    }

    fun pause() {
    }

    fun resume() {
    }

    fun setUp(adUnitId: String, userAdListener: AdListener) {
        // An empty unit id creates no ad.
        if (!TextUtils.isEmpty(adUnitId)) {
            interstitialAd = InterstitialAd(activity.application)

            interstitialAd!!.adUnitId = adUnitId
            interstitialAd!!.adListener = userAdListener

            if (interstitialAd != null) {
                // Build the request and start loading the ad
                interstitialAd!!.loadAd(AdUtils.getAdRequest(testDeviceId))
            }
        }
    }

    fun show(): Boolean {
        // With interval 3: count 2 becomes 3 and the ad shows (count 4); the next calls move it to
        // 5 and 6, so the ad shows again on the third call. If the ad is not loaded at a multiple,
        // the count stays put and the next call retries.
        if (shownCount % interstitialInterval != 0) shownCount++
        if (interstitialAd != null) {
            if (interstitialAd!!.isLoaded && shownCount % interstitialInterval == 0) {
                shownCount++
                interstitialAd!!.show()
                return true
            } else {
                // A new request is made only when nothing is loaded.
                if (!interstitialAd!!.isLoaded) interstitialAd!!.loadAd(AdUtils.getAdRequest(testDeviceId))
            }
        }
        return false
    }
}
