/*
 * Starts the app the way a launcher does and gives tests small helpers over its views. start()
 * brings the application up through AndroidHost, grants storage and mounts shared storage. It then
 * launches the package's launcher activity and adds its controller to SkinsScreen.screens, so
 * SkinsScreen.stopAll can close it after each test. idle() pumps the main looper while background
 * threads finish. find, text and inRow search the view tree, and clickPopupItem reaches into the
 * window list for the newest popup.
 */
package `in`.obbelio.customwidget.uzip

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import `in`.obbelio.customwidget.AndroidHost
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.ui_new.fragments.SkinsScreen
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowEnvironment
import android.os.Environment
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The program as a person starts it: the application, then the launcher activity. */
object Screens {

    fun start(): FragmentActivity {
        val app = AndroidHost.start()
        // Both storage permissions are granted up front so the flows meet no permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // shared storage mounted, as on a device
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowEnvironment.setExternalStorageState(app.externalCacheDir, Environment.MEDIA_MOUNTED)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The activity class comes from the manifest's launcher intent; setup() takes the activity
        // through create, start, resume and visible.
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch)
            .setup().also { SkinsScreen.screens += it }.get() as FragmentActivity
        idle()
        return activity
    }

    fun nav(activity: Activity): NavController = Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main)

    /** Idles the main looper until [until] holds (background work runs on other threads). */
    fun idle(until: () -> Boolean = { true }) {
        // Each round advances the looper clock by 20 ms and then sleeps 20 ms of real time; after
        // 1500 rounds, about 30 seconds of each, it fails with an AssertionError.
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) // frames too
            if (until()) return
            Thread.sleep(20)
        }
        throw AssertionError("never came")
    }

    fun <T : View> find(root: View, match: (View) -> Boolean): T? {
        // Pre-order search: a matching view is returned before its children are tried. Only a
        // VISIBLE view can match, but the children of a hidden group are still searched.
        if (root.visibility == View.VISIBLE && match(root)) @Suppress("UNCHECKED_CAST") return root as T
        if (root is ViewGroup) for (i in 0 until root.childCount) find<T>(root.getChildAt(i), match)?.let { return it }
        return null
    }

    fun text(root: View, text: String): TextView? = find(root) { it is TextView && it.text.toString() == text }

    /** The view [id] in the list row that shows [text]. */
    fun inRow(root: View, text: String, id: Int): View {
        var row = text(root, text)!! as View
        // Climbs from the text view through its parents until one contains a view with id, so the
        // nearest such ancestor counts as the row.
        while (row.findViewById<View>(id) == null) row = row.parent as View
        return row.findViewById(id)
    }

    /** Clicks the entry [title] of the popup menu shown last. */
    fun clickPopupItem(title: String) {
        // mViews is WindowManagerGlobal's private list of window root views, read by reflection;
        // it is kept in the order windows were added, so reversing it puts the newest first.
        @Suppress("UNCHECKED_CAST")
        val views = WindowManagerGlobal::class.java.getDeclaredField("mViews")
            .apply { isAccessible = true }.get(WindowManagerGlobal.getInstance()) as List<View>
        // The first window, newest first, that holds a visible ListView is taken as the popup.
        val list = views.asReversed().firstNotNullOf { find<ListView>(it) { v -> v is ListView } }
        list.measure(0, 0)
        // A fixed 480 by 2000 layout makes the list create its child views, so getChildAt(index)
        // returns a row to click.
        list.layout(0, 0, 480, 2000)
        // Entries are matched by the adapter item's toString, the title; first throws
        // NoSuchElementException if none matches.
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == title }
        list.performItemClick(list.getChildAt(index), index, list.adapter.getItemId(index))
        idle()
    }
}
