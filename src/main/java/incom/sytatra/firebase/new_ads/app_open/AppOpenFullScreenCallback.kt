package incom.sytatra.firebase.new_ads.app_open

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

internal class AppOpenFullScreenCallback(private val appOpenManager: AppOpenManager) :
    FullScreenContentCallback() {
    /**
     * The ad must be cleared before loadAd, or isAdAvailable could still be true and the reload
     * would be skipped.
     */
    override fun onAdDismissedFullScreenContent() {
        // Set the reference to null so isAdAvailable returns false.
        appOpenManager.appOpenAd = null
        appOpenManager.isShowingAd = false
        appOpenManager.loadAd()
        // Listeners are notified only after the reload has been requested.
        for (listener in appOpenManager.listeners) {
            listener.onAppOpenAdDismissed()
        }
    }
    
    override fun onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        appOpenManager.isShowingAd = true
    }
    
    override fun onAdFailedToShowFullScreenContent(adError: AdError?) {
        // Called when an app open ad has failed to show.
    }
}
