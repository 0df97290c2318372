/*
 * Opens a game site in WebviewActivity and records the choice in Firebase Analytics. Both methods
 * put the address under the "URL" extra that WebviewActivity reads, start the activity, then log a
 * quit_dialog event whose single parameter names the site with the value 1.
 */
package incom.sytatra.firebase.quit_app.house_ad

import android.app.Activity
import android.content.Intent
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import incom.sytatra.firebase.quit_app.WebviewActivity

object HouseAdAndGamesUtils{
    fun openGamezop(activity : Activity){
        val intent : Intent = Intent(activity, WebviewActivity::class.java)
        val url = "https://www.gamezop.com/?id=YOUR_GAMEZOP_ID"
        // The key must match the one WebviewActivity reads in loadFromIntent.
        intent.putExtra("URL", url)
        activity.startActivity(intent)
        val analytics = Firebase.analytics
        analytics.logEvent("quit_dialog"){
            param("gamezop", 1L)
        }
    }

    fun openQureka(activity: Activity){
        val intent : Intent = Intent(activity, WebviewActivity::class.java)
        val url = "https://YOUR_QUREKA_ID.win.qureka.com"
        intent.putExtra("URL", url)
        activity.startActivity(intent)
        val analytics = Firebase.analytics
        analytics.logEvent("quit_dialog"){
            param("qureka", 1L)
        }
    }
}
