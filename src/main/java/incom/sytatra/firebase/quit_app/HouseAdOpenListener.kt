/*
 * Click handler that leaves the quit dialog fragment for a web game page, leaving the launch and
 * the analytics to HouseAdAndGamesUtils.
 */
package incom.sytatra.firebase.quit_app

import android.view.View
import incom.sytatra.firebase.quit_app.house_ad.HouseAdAndGamesUtils

// action 0 opens Gamezop, any other value opens Qureka
class HouseAdOpenListener(private val fragment: QuitDialogWithHouseAdsAndGamezop, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(action){
            // requireActivity throws if the fragment is no longer attached to an activity.
            0 -> HouseAdAndGamesUtils.openGamezop(fragment.requireActivity())
            else -> HouseAdAndGamesUtils.openQureka(fragment.requireActivity())
        }
    }
}
