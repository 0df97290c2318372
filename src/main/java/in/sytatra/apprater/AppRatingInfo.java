/*
 * Reads the calling app's display label, version code and version name from the PackageManager
 * into a holder whose fields only createApplicationInfo sets. AppRater uses the version code to
 * detect a new version and the label in the dialog title.
 */
package in.sytatra.apprater;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Data holder for basic application information.
 */
public class AppRatingInfo {
    private String applicationName;
    private int applicationVersionCode;
    private String applicationVersionName;

    public String getApplicationName() {
        return applicationName;
    }

    public int getApplicationVersionCode() {
        return applicationVersionCode;
    }

    public String getApplicationVersionName() {
        return applicationVersionName;
    }

    private AppRatingInfo() {}

    /**
     * Both lookups use the context's own package name with flags 0; a NameNotFoundException is
     * caught and not reported.
     */
    public static AppRatingInfo createApplicationInfo(Context context) {
        PackageInfo packageInfo = null;

        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;

        try {
            applicationInfo = packageManager.getApplicationInfo(context.getApplicationInfo().packageName, 0);
            packageInfo = packageManager.getPackageInfo(context.getApplicationInfo().packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        AppRatingInfo info = new AppRatingInfo();
        info.applicationName = packageManager.getApplicationLabel(applicationInfo).toString();
        info.applicationVersionCode = packageInfo.versionCode;
        info.applicationVersionName = packageInfo.versionName;

        return info;
    }
}
