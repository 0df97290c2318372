/*
 * Key names shared by push message data, Remote Config and analytics, plus a helper that logs
 * analytics events.
 */
package in.sytatra.admobads.firebase;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseUtils {

    public static final String GENERAL_NOTIFICATION = "gen_not";

    public static final String MESSAGE_TYPE = "messagetype";

    public static final String TITLE = "title";

    public static final String MESSAGE_BODY_DETAILED = "msg_detail";

    public static final String URL = "url";

    // Remote Config keys.
    public static final String APP_URL = "app_url";
    public static final String APP_UPDATE = "app_update";


    /**
     * Logs a SELECT_CONTENT event with the item as its ITEM_NAME parameter.
     */
    public static void log(FirebaseAnalytics mFirebaseAnalytics, String item) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

}
