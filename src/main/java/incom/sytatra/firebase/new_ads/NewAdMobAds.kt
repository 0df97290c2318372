/*
 * Drives one activity's ads through the Mobile Ads and User Messaging Platform SDKs. Construction
 * sets test devices, starts the SDK, requests consent info and registers for lifecycle events.
 * Once the consent update succeeds, a Listener activity is told it may load the banner and
 * interstitial and call showInterstitialAd where an ad may appear. The banner and the loaded
 * interstitial are the shared state: hideAds and onDestroy drop both, pause and resume follow the
 * activity, and adsRemoved gates every load and show.
 */
package incom.sytatra.firebase.new_ads

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import incom.sytatra.firebase.AdRequestFactory

/**
 * Banner, interstitial and consent form of one activity. It observes the activity's lifecycle
 * (NewAdMobAds_LifecycleAdapter) to pause, resume and destroy the banner. An activity that
 * implements Listener hears when ads may be requested and when they are stopped.
 *
 * appId and publisherId are taken as the callers pass them; the SDK reads the app id from the
 * manifest, so neither is used here.
 */
class NewAdMobAds(
    private val activity: AppCompatActivity,
    appId: String,
    private val bannerAdUnitId: String,
    private val interstitialInterval: Int,
    testDeviceId: String,
    publisherId: String,
    private val maxInterstitialLoadAttempts: Int,
    tagForUnderAgeOfConsent: Boolean
) : LifecycleObserver {

    interface Listener {
        fun onAdsReady()
        fun onAdsStopped()
    }

    private val listener: Listener? = activity as? Listener

    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(activity)

    /**
     * Set by the ads component from the purchase state: while true nothing is loaded or shown.
     */
    var adsRemoved: Boolean = false

    private var bannerAdView: AdView? = null
    private var interstitialAd: InterstitialAd? = null

    /**
     * Starts at interval - 1 so the first request may show an ad; after that one in every
     * interstitialInterval requests does.
     */
    private var interstitialRequests = interstitialInterval - 1

    /**
     * A consent form is asked for by the consent information, as gathered at construction.
     */
    val consentFormRequired: Boolean
        get() = consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED

    init {
        // Test device ids are set before initialize, so they apply to the requests that follow; a
        // blank id leaves the configuration as it was.
        if (testDeviceId.isNotBlank()) {
            MobileAds.setRequestConfiguration(
                RequestConfiguration.Builder().setTestDeviceIds(listOf(testDeviceId)).build())
        }
        MobileAds.initialize(activity, AdMobInitListener(this))
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(tagForUnderAgeOfConsent)
            .build()
        // The success callback reads adsRemoved when it runs, not at construction, so a value set
        // in between suppresses onAdsReady. On a failed update the listener is never told that ads
        // are ready.
        consentInformation.requestConsentInfoUpdate(activity, params, {
            if (!adsRemoved) {
                listener?.onAdsReady()
            }
        }, {})
        // Adding the observer replays lifecycle events up to the activity's current state; with no
        // banner yet, those calls do nothing.
        activity.lifecycle.addObserver(this)
    }

    fun showConsentForm() {
        UserMessagingPlatform.loadConsentForm(activity, { consentForm ->
            consentForm.show(activity) {}
        }, {})
    }

    /**
     * Loads an interstitial for later showInterstitialAd calls. adListener hears a failed load and
     * the closing of the shown ad or its failure to show (onAdClosed); a failed load is retried
     * up to maxInterstitialLoadAttempts times in all.
     */
    fun loadInterstitialAd(adUnitId: String, adListener: AdListener) {
        loadInterstitialAd(adUnitId, adListener, 1)
    }

    private fun loadInterstitialAd(adUnitId: String, adListener: AdListener, attempt: Int) {
        // Checked on every attempt, so retries stop once ads are removed.
        if (adsRemoved) return
        InterstitialAd.load(activity, adUnitId, AdRequestFactory.defaultRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            adListener.onAdClosed()
                            // After a dismissal a fresh ad is loaded with a new attempt count, so
                            // a later showInterstitialAd can show again.
                            loadInterstitialAd(adUnitId, adListener)
                        }

                        override fun onAdShowedFullScreenContent() {
                            // Shown once only
                            interstitialAd = null
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            // interstitialAd still holds this ad, since
                            // onAdShowedFullScreenContent never ran, so a later call may try it
                            // again. adListener gets onAdClosed, the same signal as a dismissal.
                            adListener.onAdClosed()
                        }
                    }
                    interstitialAd = ad
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    interstitialAd = null
                    adListener.onAdFailedToLoad(adError)
                    // Example: with maxInterstitialLoadAttempts 3, attempts 1 and 2 retry and
                    // attempt 3 does not, so at most three loads run and adListener hears up to
                    // three failures.
                    if (attempt < maxInterstitialLoadAttempts) {
                        loadInterstitialAd(adUnitId, adListener, attempt + 1)
                    }
                }
            })
    }

    /**
     * Returns true when an interstitial is shown; the caller then waits for its onAdClosed.
     */
    fun showInterstitialAd(): Boolean {
        if (adsRemoved) return false
        // Without a loaded ad the counter does not advance, so requests made while an ad is
        // loading do not count toward the interval.
        val ad = interstitialAd ?: return false
        // With interstitialInterval 3 the counter starts at 2. The first request with a loaded ad
        // makes it 3 and shows, then 4 and 5 skip and 6 shows.
        interstitialRequests++
        if (interstitialRequests % interstitialInterval != 0) return false
        ad.show(activity)
        return true
    }

    /**
     * Puts a banner into the container view with the given id.
     */
    fun loadBannerAd(containerId: Int) {
        if (adsRemoved) return
        val container = activity.findViewById<ViewGroup>(containerId) ?: return
        // Any earlier banner is destroyed first, so only one AdView is live and bannerAdView
        // always refers to the one in the container.
        destroyBanner()
        val adView = AdView(activity)
        adView.adUnitId = bannerAdUnitId
        adView.setAdSize(AdSize.SMART_BANNER)
        container.removeAllViews()
        container.addView(adView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        container.visibility = View.VISIBLE
        adView.loadAd(AdRequestFactory.defaultRequest)
        bannerAdView = adView
    }

    /**
     * Removes the banner and drops the loaded interstitial.
     */
    fun hideAds() {
        (bannerAdView?.parent as? ViewGroup)?.visibility = View.GONE
        // The container is hidden before this call because destroyBanner removes the view, after
        // which its parent can no longer be reached.
        destroyBanner()
        interstitialAd = null
        listener?.onAdsStopped()
    }

    private fun destroyBanner() {
        bannerAdView?.let {
            // The listener is cleared before destroy, so no late ad callback reaches it.
            it.adListener = null
            it.destroy()
            (it.parent as? ViewGroup)?.removeView(it)
        }
        bannerAdView = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        bannerAdView?.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        bannerAdView?.resume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        destroyBanner()
        interstitialAd = null
    }
}
