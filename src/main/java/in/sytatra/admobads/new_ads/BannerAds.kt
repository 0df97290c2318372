/*
 * Manages one banner AdView inside an activity's FrameLayout container. setUp creates a
 * smart-banner view, replaces the container's children with it and loads a request from AdUtils.
 * pause, resume and destroy forward to that view and do nothing before setUp has run.
 */
package `in`.sytatra.admobads.new_ads

import android.app.Activity
import android.view.ViewGroup
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import `in`.sytatra.admobads.ads.AdUtils
import android.widget.FrameLayout

class BannerAds(private val activity: Activity, private val testDevice: String) {
    private var adView: AdView? = null

    fun destroy() {
        // Destroy clears the whole parent container, not just the ad, and the cast requires the
        // view to still be attached to a ViewGroup.
        adView?.let {
            it.adListener = null
            it.destroy()
            (it.parent as ViewGroup).removeAllViews()
        }
        adView = null
    }

    fun pause() {
        adView?.pause()
    }

    fun resume() {
        adView?.resume()
    }

    fun setUp(adViewContainerId: Int, adUnitId: String) {
        // An id of 0 or below leaves adView null, so every lifecycle call becomes a no-op.
        if (adViewContainerId > 0) {
            adView = AdView(activity)
            adView?.let {
                val adSize = AdSize.SMART_BANNER
                it.setAdSize(adSize)
            }

            adView?.adUnitId = adUnitId

            val layout = activity.findViewById<FrameLayout>(adViewContainerId)
            // Existing children are removed so the container holds only this banner.
            layout.removeAllViews()

            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            layout.addView(adView, layoutParams)
            adView?.let {
                // The request is built and the ad is loaded
                it.loadAd(AdUtils.getAdRequest(testDevice))
            }
        }
    }
}
