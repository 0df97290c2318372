package `in`.sytatra.core_module.ratings_and_share_app

import android.content.Context

/**
 * Holds the Context it is built with and declares no other members.
 */
class AppReviewManager(val context: Context) {

}
