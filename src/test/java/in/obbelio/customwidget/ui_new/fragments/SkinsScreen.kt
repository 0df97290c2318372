/*
 * Drives the app's launcher activity under Robolectric for UI tests and gives those tests ways to
 * find things on screen. start grants what a returning user has, runs the caller's setup, rereads
 * the app stage, builds the activity and records its controller in screens, so that stopAll can
 * pause and stop it after each test. The finders (row, installedSkins, latestDialog) all go
 * through await, which moves the main looper's clock in 20 ms steps until a lookup gives a value.
 * This lets them cope with work that finishes several posts later. Rows are found depth-first by
 * exact text.
 */
package `in`.obbelio.customwidget.ui_new.fragments

import android.app.AppOpsManager
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.AndroidHost
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import `in`.obbelio.customwidget.ui_new.base_activity.StageFlow
import `in`.obbelio.customwidget.ui_new.base_activity.NewBaseActivity
import `in`.obbelio.customwidget.ui_new.fragments.installed_skins.InstalledSkinsFragment
import `in`.sytatra.core_module.CoreAndroidUtils
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Starts the program as a returning user finds it: the policy accepted and all-files access
 * granted, so the launcher activity opens on the skins screen. [before] runs once the device is
 * prepared and before the activity starts (e.g. to put skins in the skins folder); the app stage is
 * then derived for this application, as a new process would.
 */
object SkinsScreen {
    /** The launcher screens the test started, here and through uzip's Screens.start. */
    val screens = mutableListOf<ActivityController<*>>()

    /**
     * Stops the launcher screens the test started: Robolectric keeps them started, and their
     * observers would act in later tests.
     */
    fun stopAll() {
        // onEach pauses and stops every controller before the list is cleared, so a second call
        // finds nothing left to stop.
        screens.onEach { it.pause().stop() }.clear()
        // Moving the clock six seconds lets delayed posts made while stopping run now, inside the
        // test that caused them.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
    }

    fun start(before: (Application) -> Unit = {}): NewBaseActivity {
        val app = AndroidHost.start()
        // Writes the app's own version code under this key; commit() is synchronous, so the value
        // is stored before the activity below reads preferences.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putInt("prvcyplcyccptdppvrsn", CoreAndroidUtils.getVersionCode(app, app.packageName)).commit()
        // Grants the all-files access app-op for this app's uid and package through the shadow
        // AppOpsManager.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            "android:manage_external_storage", app.applicationInfo.uid, app.packageName,
            AppOpsManager.MODE_ALLOWED)
        // before runs after the grants above and ahead of StageFlow.reread, so anything it
        // prepares is seen when the stage is derived.
        before(app)
        StageFlow.reread()
        // setup() takes the activity through create, start and resume; the controller is recorded
        // so stopAll can stop it later.
        val activity = Robolectric.buildActivity(NewBaseActivity::class.java).setup().also { screens += it }.get()
        // Drains the posts the activity queued while starting, so callers see its first screen.
        idle()
        return activity
    }

    /** A skin file with its thumbnail, as the app writes them. */
    fun putSkin(app: Application, name: String): File {
        // The file name is the skin name plus .uccw, and an existing file of that name is
        // overwritten; mkdirs creates the skins folder on first use.
        val file = File(UccwFileUtils.getLocalSkinsDir().apply { mkdirs() }, "$name.uccw")
        file.writeText(app.assets.open("skin_templates/Simple.uccw").bufferedReader().readText())
        // The thumbnail goes to the path UccwFileUtils derives from the same name, and its folder
        // is created first.
        File(UccwFileUtils.getThumbnailPath(name)).apply { parentFile!!.mkdirs() }
            .writeBytes(app.assets.open("skin_templates/Simple_thumb.png").readBytes())
        return file
    }

    /**
     * Runs every task already due on the main looper.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns the first result of get that is neither null nor false, so a Boolean lookup keeps
     * waiting until it yields true. The 3000 tries move the looper clock 60 s in total and sleep
     * about as long in real time; after that the method fails with an AssertionError naming what.
     */
    fun <T> await(what: String = "condition", get: () -> T?): T {
        for (i in 0 until 3000) {
            // The clock moves on as the test waits: delayed posts (Picasso's batched results) come due.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            get()?.let { if (it != false) return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    fun destination(activity: NewBaseActivity) =
        Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main).currentDestination!!.id

    /**
     * The nav host's primaryNavigationFragment is the page the NavController shows now; both !!
     * fail at once when no page is shown.
     */
    fun currentFragment(activity: NewBaseActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * Waits until an InstalledSkinsFragment is a child of the current page and has its view, which
     * means the skins list has been created.
     */
    fun installedSkins(activity: NewBaseActivity): InstalledSkinsFragment = await("installed skins") {
        currentFragment(activity).childFragmentManager.fragments
            .filterIsInstance<InstalledSkinsFragment>().firstOrNull()?.takeIf { it.view != null }
    }

    /** The row of the list (or of any RecyclerView under [root]) that shows [text]. */
    fun row(root: View, text: String): View = await("row \"$text\"") { findRow(root, text) }

    private fun findRow(view: View, text: String): View? {
        if (view is RecyclerView) {
            // Measuring at 1080 px wide and up to 20000 px tall, then laying out, lets the
            // RecyclerView create and attach rows for as many items as fit, so they can be
            // searched as children.
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
            view.layout(0, 0, 1080, view.measuredHeight)
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                // The view returned is the row itself, a direct child of the RecyclerView, not the
                // TextView inside it.
                if (hasText(child, text)) return child
            }
        }
        // Other groups, and RecyclerViews with no matching row, are searched child by child; the
        // first match in depth-first order wins.
        if (view is ViewGroup) for (i in 0 until view.childCount) findRow(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * A match needs a TextView whose whole text equals text exactly; substrings and case
     * differences don't count.
     */
    private fun hasText(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { hasText(view.getChildAt(it), text) }
        else -> false
    }

    /** Clicks the item titled [title] of the popup menu that is showing. */
    fun clickPopupItem(title: String) {
        // A popup is its own window, so the root views of all windows are read by reflection from
        // WindowManagerGlobal's mViews list.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<*>
        // last() takes the ListView from the last window root that has one, and throws if no such
        // window is showing.
        val list = views.filterIsInstance<View>().mapNotNull { findList(it) }.last()
        // Items are compared by their toString, so the title must match exactly; first throws
        // NoSuchElementException when nothing does.
        val position = (0 until list.adapter.count).first {
            list.adapter.getItem(it).toString() == title
        }
        // performItemClick goes through the list's item click listener, as a tap on the item
        // would.
        list.performItemClick(list, position, list.adapter.getItemId(position))
        idle()
    }

    private fun findList(view: View): ListView? {
        if (view is ListView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findList(view.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Waits until the latest dialog is an AlertDialog that is still showing; a dismissed dialog
     * keeps the wait going.
     */
    fun latestDialog(): AlertDialog = await("dialog") {
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
    }
}
