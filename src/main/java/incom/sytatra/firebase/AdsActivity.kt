/*
 * Base activity for screens that show interstitial ads: it holds the loaded interstitial, a
 * command deferred until the ad closes and a counter, all of which the interstitial callbacks read
 * and write.
 */
package incom.sytatra.firebase

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics

import `in`.sytatra.core_module.ratings_and_share_app.RatingsFeedbackListener
import `in`.sytatra.core_module.ratings_and_share_app.views.AppSharingViewHolder

open class AdsActivity : AppCompatActivity(), AdsBeforeNextScreen, RatingsFeedbackListener,
    AppSharingViewHolder.SharingActionListener {
    var interstitialAd: InterstitialAd? = null
    /**
     * The interstitial callbacks execute this and reset it to a no-op, so each stored command runs
     * once.
     */
    var pendingCommand: Command = NullCommand()
    var interstitialCount = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Obtain the FirebaseAnalytics instance.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Closes this screen too when request 999 returns RESULT_OK, as QuitAppActivity's negative
        // button sets.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        interstitialAd = null
        super.onDestroy()
    }

}
