/*
 * Builds, off the main thread, the list of activities that appear in the launcher, sorted by
 * display name. Each entry carries its label, its icon and a launch intent aimed at that exact
 * activity. The activity receives the list through its loader callbacks. The last result is kept
 * in a field and dropped when the loader is reset.
 */
package in.obbelio.customwidget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import in.obbelio.customwidget.util.MyAsyncLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppHotspotSelectorActivity$ApplicationInfosLoader extends MyAsyncLoader<List<ApplicationInfo>> {
    public AppHotspotSelectorActivity$ApplicationInfosLoader(Context context) {
        super(context);
    }

    public List<ApplicationInfo> loadInBackground() {
        // Each load starts from a new list, so an earlier result already handed to the adapter is
        // not changed by this run.
        this.applicationInfos = new ArrayList<ApplicationInfo>();
        Intent mainIntent = new Intent("android.intent.action.MAIN", null);
        mainIntent.addCategory("android.intent.category.LAUNCHER");
        PackageManager packageManager = this.getContext().getPackageManager();
        List applications = packageManager.queryIntentActivities(mainIntent, 0);
        // Sorting by the package manager's display name sets the row order the adapter shows.
        Collections.sort(applications, new ResolveInfo.DisplayNameComparator(packageManager));
        if(applications != null) {
            int count = applications.size();
            if(this.applicationInfos == null) {
                this.applicationInfos = new ArrayList<ApplicationInfo>(count);
            }

            this.applicationInfos.clear();
            int i;
            for(i = 0; i < count; ++i) {
                ApplicationInfo application = new ApplicationInfo();
                ResolveInfo info = (ResolveInfo)applications.get(i);
                application.packageName = info.activityInfo.applicationInfo.packageName;
                application.activityName = info.activityInfo.name;
                application.label = info.loadLabel(packageManager);
                // The explicit component makes the intent start this exact activity instead of
                // letting the system resolve one; the selector later adds the shortcut extras to
                // this same intent.
                ComponentName componentName = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                application.intent = new Intent("android.intent.action.MAIN");
                application.intent.addCategory("android.intent.category.LAUNCHER");
                application.intent.setComponent(componentName);
                application.intent.setFlags(270532608);
                application.icon = info.activityInfo.loadIcon(packageManager);
                this.applicationInfos.add(application);
            }
        }

        return this.applicationInfos;
    }

    /**
     * After any running load is stopped, the cached list is dropped so a reset loader holds no
     * result.
     */
    protected void onReset() {
        super.onReset();
        this.onStopLoading();
        if(this.applicationInfos != null) {
            this.applicationInfos = null;
        }
    }

    private List<ApplicationInfo> applicationInfos;
}
