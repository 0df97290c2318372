/*
 * Holds one banner AdView for an activity, and destroyAd tears it down by clearing its listener,
 * destroying it, emptying its parent container and dropping the reference.
 */
package incom.sytatra.firebase.new_ads

import android.app.Activity
import android.view.ViewGroup
import com.google.android.gms.ads.AdView

internal class RecyclerViewBannerAds(
    val activity: Activity, adUnitId: String
) {
    private var bannerAd: AdView? = null
    
    fun destroyAd() {
        bannerAd?.let {
            it.adListener = null
            it.destroy()
            // This removes every child of the parent, not only the banner.
            it.parent?.let { viewGroup ->
                (viewGroup as ViewGroup).removeAllViews()
            }
        }
        bannerAd = null
    }
}
