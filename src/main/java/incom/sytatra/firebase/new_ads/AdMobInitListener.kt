/*
 * Implements the Google Mobile Ads initialization-complete callback and keeps a reference to the
 * NewAdMobAds instance that owns it.
 */
package incom.sytatra.firebase.new_ads

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

internal class AdMobInitListener(val owner: NewAdMobAds) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
    }
}
