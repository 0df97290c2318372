package `in`.obbelio.customwidget.ui_new.base_activity

import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.ads.AdListener

import `in`.sytatra.billing2.BillingViewModel
import `in`.sytatra.billing2.BillingViewModelFactory
import `in`.sytatra.billing2.localdb.RemoveAds

import incom.sytatra.firebase.Command
import incom.sytatra.firebase.NullCommand
import incom.sytatra.firebase.new_ads.NewAdMobAds

/**
 * Reports through callback whether ads are off. It does this on every remove-ads update once the
 * activity is created.
 */
class AdsComponent(
        private val activity: AppCompatActivity,
        purchaseTokenToConsume: String,
        private val callback: (adFree: Boolean) -> Unit) :
        LifecycleObserver,
        NewAdMobAds.Listener {

    private val adMobAds = NewAdMobAds(activity,
            "YOUR_ADMOB_APP_ID",
            "YOUR_ADMOB_AD_UNIT_ID",
            2, "", "", 1, false)

    val billingViewModel : BillingViewModel =
            ViewModelProvider(
                    activity.viewModelStore,
                    BillingViewModelFactory(
                            activity.application,
                            "uccw.donate_cum_remove_ads",
                            "YOUR_BASE64_ENCODED_PUBLIC_KEY","")
            )
                    .get(BillingViewModel::class.java)

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreated(){

        // Observed with the activity as owner, so updates stop once it is destroyed.
        billingViewModel.onRemoveAdsLiveData.observe(activity, Observer<RemoveAds?> { removeAds ->
            Log.d("uccw3.0", "AdsComponent onRemoveAdsLiveData: $removeAds")
            // With no RemoveAds record the value is false, so ads load; mayPurchaseRemoveAds is
            // used directly as the ad-free flag.
            val mayPurchase =
                    if(removeAds != null){
                        Log.d("uccw3.0", "AdsComponent mayPurchase: ${!removeAds.mayPurchaseRemoveAds}")
                        removeAds.mayPurchaseRemoveAds
                    }
                    else false

            adMobAds.adFree = mayPurchase

            if(!mayPurchase) {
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
                adMobAds.loadBannerAd(2131296478)
            } else {
                adMobAds.hideAds()
            }

            // Called on every emission, after ads are loaded or hidden.
            callback(mayPurchase)
        })

    }

    /**
     * Action waiting for the interstitial to close; NullCommand when nothing is pending.
     */
    private var command : Command = NullCommand()

    override fun onAdsLoaded() {

    }

    override fun onAdsClosed() {

    }

    fun runAfterAd(nextLevel: Command) {

        // Stored before showing, so onAdClosed can run it if an ad does appear.
        command = nextLevel

        // Run the command right away when no interstitial ad was shown
        if(!adMobAds.showInterstitialAd()) {
            command.execute()
            command = NullCommand()
        }

    }

}
