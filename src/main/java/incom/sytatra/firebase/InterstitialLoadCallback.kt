/*
 * Load callback that stores a loaded interstitial on the AdsActivity and attaches the full-screen
 * callback that runs the pending command; on failure it logs the message and clears the stored ad.
 */
package incom.sytatra.firebase

import android.util.Log

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback constructor(
    private val activity: AdsActivity
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Handle the error
        Log.d("AdsActivity", adError.message)
        activity.interstitialAd = null
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        activity.interstitialAd = interstitialAd
        Log.d("AdsActivity", "Ad was loaded.")
        interstitialAd.fullScreenContentCallback =
            InterstitialFullScreenCallback(activity)
    }


}
