/*
 * Application subclass whose static fields receive remote config values and whose intent hook
 * supplies the activity opened from notifications.
 */
package in.sytatra.admobads;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

public class MyApplication extends Application {

    public static String devEmail;
    public static String devAccountName;
    public static String appUrl;

    public Intent getMainActivityIntent(Context context) {
        return null;
    }
}
