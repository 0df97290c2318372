/*
 * Builds the list of launcher activities, sorted by label, as soon as the view model is created,
 * and exposes it through items while loading marks the work. init passes true to loading.k, then
 * hands a block to i.k. The block queries the package manager, turns each match into an
 * AppHotspotItem with its own explicit launch intent and icon, and finally passes the list to
 * items.k and false to loading.k.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.hotspots

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.support.v4.media.session.MediaSessionCompat

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.google.android.play.core.internal.i

import java.util.Collections

import kotlinx.coroutines.Dispatchers

class AppHotspotViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * Given true before the query block is handed off, and false only after items has received the
     * list.
     */
    val loading = MutableLiveData<Boolean>()
    /**
     * Receives a value only from the query block below.
     */
    val items = MutableLiveData<List<AppHotspotItem>>()

    init {
        loading.k(true)

        i.k(MediaSessionCompat.s0(this), Dispatchers.b) {

            // Matches every activity declaring MAIN with the LAUNCHER category, which are the
            // entries a home screen lists.
            val mainIntent = Intent(Intent.ACTION_MAIN, null)
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)

            val packageManager: PackageManager = app.packageManager
            val appList = packageManager.queryIntentActivities(mainIntent, 0)
            // Sorts in place by each activity's loaded label, so items come out alphabetical by
            // title.
            Collections.sort(appList, ResolveInfo.DisplayNameComparator(packageManager))

            val list = ArrayList<AppHotspotItem>(appList.size)


            appList.forEach { ri ->

                val pkgName = ri.activityInfo.applicationInfo.packageName
                val className = ri.activityInfo.name

                val title = ri.loadLabel(packageManager).toString()

                // Launcher intent that opens this app's activity
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_LAUNCHER)

                val ris = ri.activityInfo


                // An explicit component pins the intent to this exact activity, so an app with two
                // launcher activities yields two distinct items.
                intent.component = ComponentName(
                    ris.applicationInfo.packageName,
                    ris.name
                )

                // NEW_TASK lets the intent start from a non-activity context. RESET_TASK_IF_NEEDED
                // brings an existing task to its launch state, as a launcher tap does.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED

                val icon = ri.activityInfo.loadIcon(packageManager)

                list +=
                    AppHotspotItem(
                        pkgName,
                        className,
                        title, intent, icon
                    )

            }

            // The list is handed to items before loading is given false.
            items.k(list)
            loading.k(false)
        }
    }
}
