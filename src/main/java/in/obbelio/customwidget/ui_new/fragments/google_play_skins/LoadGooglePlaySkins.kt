/*
 * Picks a Firestore source from the age of the last stored load time, then reads the
 * google_play_skins collection and hands the result to SkinsLoadListener.
 */
package `in`.obbelio.customwidget.ui_new.fragments.google_play_skins

import android.content.Context
import androidx.preference.PreferenceManager
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Source
import android.util.Log

class LoadGooglePlaySkins(
        private val context: Context,
        private val viewModel: GooglePlaySkinsViewModel,
        private val refresh : Boolean
        
) {

        suspend operator fun invoke() {
                
                // A week is 7*24*60*60*1000 = 604,800,000 ms. With no stored time, the default of
                // 0 makes the gap exceed that, so the first load asks the server.
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
                
                // Ask the server once the last successful load is older than a week, otherwise use the local cache
                val source = if (System.currentTimeMillis() -
                        sharedPreferences.getLong("frstrsknspldtm", 0) > 7*24*60*60*1000L) Source.DEFAULT
                else Source.CACHE
                
                val db = FirebaseFirestore.getInstance()
                Log.d("UCCW", "GooglePlaySkinsViewModel: source: $source")
                
                // invoke returns as soon as the listeners are registered. On failure only a log
                // line is written, and loading stays true.
                db.collection("google_play_skins").get(source).addOnSuccessListener(SkinsLoadListener(viewModel, context, refresh, sharedPreferences)).addOnFailureListener { e -> Log.e("UCCW", "GooglePlaySkinsViewModel: load failed", e) }
                
        }
}
