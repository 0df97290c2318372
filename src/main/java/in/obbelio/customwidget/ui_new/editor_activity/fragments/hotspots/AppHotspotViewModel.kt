/*
 * Builds the list of every launcher activity on the device for the hotspot picker. An IO coroutine
 * queries the package manager, sorts the results by display name, and turns each into an
 * AppHotspotItem holding its label, icon and a ready launch intent. isLoading is set true before
 * the query starts and false only after appItems has been posted.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.hotspots

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Collections

class AppHotspotViewModel(val app: Application) : AndroidViewModel(app) {

    val appItems = MutableLiveData<List<AppHotspotItem>>()
    val isLoading = MutableLiveData<Boolean>()

    init {

        isLoading.postValue(true)

        // viewModelScope cancels the query if the view model is cleared, and the IO dispatcher
        // keeps the slow package queries off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            appItems.apply {
                val intent = Intent(Intent.ACTION_MAIN, null)
                intent.addCategory(Intent.CATEGORY_LAUNCHER)

                val packageManager: PackageManager = app.packageManager

                val launchables = packageManager.queryIntentActivities(intent, 0)
                val comparator = ResolveInfo.DisplayNameComparator(packageManager)
                // The comparator loads each label, so the list comes out in alphabetical order of
                // the names users see.
                Collections.sort(launchables, comparator)
                val items = ArrayList<AppHotspotItem>(launchables.size)
                for (launchable in launchables) {
                    val packageName = launchable.activityInfo.applicationInfo.packageName
                    val className = launchable.activityInfo.name
                    val label = launchable.loadLabel(packageManager)

                    val launchAppIntent = Intent(Intent.ACTION_MAIN)
                    launchAppIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                    // An explicit component makes the intent open exactly this activity, not any
                    // matching launcher.
                    launchAppIntent.component = ComponentName(
                        launchable.activityInfo.applicationInfo.packageName,
                        launchable.activityInfo.name
                    )
                    // NEW_TASK is required whenever this intent is started from a context that is
                    // not an activity.
                    launchAppIntent.flags =
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_NEW_TASK

                    items.add(
                        AppHotspotItem(
                            packageName, className, "$label", launchAppIntent,
                            launchable.activityInfo.loadIcon(packageManager)
                        )
                    )
                }
                // postValue is used because this runs on a background thread, where setValue would
                // throw.
                postValue(items)
            }

            isLoading.postValue(false)
        }
    }
}
