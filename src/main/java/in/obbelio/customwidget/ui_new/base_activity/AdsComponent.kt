package `in`.obbelio.customwidget.ui_new.base_activity

import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.ads.AdListener

import incom.sytatra.firebase.Command
import incom.sytatra.firebase.NullCommand
import incom.sytatra.firebase.new_ads.NewAdMobAds
import `in`.obbelio.customwidget.ui_new.base_activity.in_app_products.Billing5ViewModelFactory
import `in`.sytatra.billing.BillingViewModel5
import kotlinx.coroutines.launch

/**
 * Reports through callback whether ads are off, once the activity is created and again when billing
 * reports the remove-ads purchase, which turns the ads off.
 */
class AdsComponent(
        private val activity: AppCompatActivity,
        private val purchaseTokenToConsume: String,
        private val callback: (adFree: Boolean) -> Unit) :
        LifecycleObserver {

    val adMobAds = NewAdMobAds(activity,
            "YOUR_ADMOB_APP_ID",
            "YOUR_ADMOB_AD_UNIT_ID",
            2, "", "", 1, false)

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreated(){

        Log.d("uccw3.0", "AdsComponent purchaseTokenToConsume: $purchaseTokenToConsume")
        val adFree = adMobAds.adsRemoved

        if(!adFree) {
            adMobAds.loadInterstitialAd("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID",
                    object: AdListener() {
                        // Runs the pending command once after the ad closes. It then resets
                        // the command so a later close does not run it again.
                        override fun onAdClosed() {
                            super.onAdClosed()
                            command.execute()
                            command = NullCommand()
                        }
                    })
        } else {
            adMobAds.hideAds()
        }

        // Called after ads are loaded or hidden.
        callback(adFree)

        // The activity's billing view model, shared with the remove-ads screen
        val billing = ViewModelProvider(activity, Billing5ViewModelFactory(activity.application,
                "YOUR_BASE64_ENCODED_PUBLIC_KEY")).get(BillingViewModel5::class.java)
        activity.lifecycleScope.launch {
            billing.purchasedProductIds.collect {
                if (it != null && it.contains(Billing5ViewModelFactory.ID) && !adMobAds.adsRemoved) {
                    adMobAds.adsRemoved = true
                    adMobAds.hideAds()
                    callback(true)
                }
            }
        }
    }

    /**
     * Action waiting for the interstitial to close; NullCommand when nothing is pending.
     */
    private var command : Command = NullCommand()

    fun runOrDeferCommand(nextLevel: Command) {

        // Stored before showing, so onAdClosed can run it if an ad does appear.
        command = nextLevel

        // Run the command right away when no interstitial ad was shown
        if(!adMobAds.showInterstitialAd()) {
            command.execute()
            command = NullCommand()
        }

    }

}
