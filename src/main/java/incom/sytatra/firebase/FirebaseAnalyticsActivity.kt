/*
 * Base activity that fetches the FirebaseAnalytics instance on creation; this onCreate overload
 * only runs for activities declared with persistableMode persistAcrossReboots.
 */
package incom.sytatra.firebase

import android.os.Bundle
import android.os.PersistableBundle

import androidx.appcompat.app.AppCompatActivity

import com.google.firebase.analytics.FirebaseAnalytics

import `in`.sytatra.core_module.ratings_and_share_app.RatingsFeedbackListener
import `in`.sytatra.core_module.ratings_and_share_app.views.AppSharingViewHolder

open class FirebaseAnalyticsActivity : AppCompatActivity(), RatingsFeedbackListener,
    AppSharingViewHolder.SharingActionListener {

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
    }
}
