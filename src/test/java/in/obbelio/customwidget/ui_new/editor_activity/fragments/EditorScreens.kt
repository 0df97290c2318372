/*
 * Base class for Robolectric tests of the editor screens. openEditor gives the app a mounted
 * primary storage volume with all-files access, writes a local skin file, starts EditorActivity2
 * on it and waits for the view model to load the skin. The helpers below then find the shown
 * fragment, its lists and their rows, each polling through waitFor, which advances the main looper
 * and draws frames. The activity and controller are set by openEditor and must exist before any
 * helper other than waitFor is used; close tears the activity down after each test.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments

import android.app.AppOpsManager
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.BatteryManager
import android.os.Environment
import android.os.Process
import android.os.storage.StorageManager
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.EditorActivity2
import `in`.obbelio.customwidget.UccwService
import `in`.obbelio.customwidget.uccw_model.UccwSkinInflator
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkin
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.StorageVolumeBuilder
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Opens the editor as the skins screen does (EditorActivity2 with the local skin's info) on a
 * local skin file, and drives its screens by their rows and buttons.
 */
abstract class EditorScreens {

    lateinit var controller: ActivityController<EditorActivity2>
    lateinit var activity: EditorActivity2
    lateinit var skinInfo: UccwSkinInfo

    /** Opens the editor on a skin of 400x200 to which [objects] adds its objects first. */
    fun openEditor(objects: (UccwSkin) -> Unit = {}) {
        val app: Application = RuntimeEnvironment.getApplication()
        // The storage directory backs a primary, emulated, mounted volume, and allowing the
        // manage_external_storage app-op gives the app the all-files access a user would grant.
        val storage = ShadowEnvironment.addExternalDir("storage")
        val volume = StorageVolumeBuilder("primary", storage, "Storage", Process.myUserHandle(),
            Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build()
        shadowOf(app.getSystemService(StorageManager::class.java)).addStorageVolume(volume)
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode("android:manage_external_storage",
            Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        // The file is first written with EMPTY so it can be inflated as a local skin; the inflated
        // skin then gets a bitmap and the caller's objects, and is written back over the same
        // file.
        val file = File(UccwFileUtils.getLocalSkinsDir(), "Sample.uccw").apply { writeText(EMPTY) }
        skinInfo = UccwSkinInfo.local("Sample.uccw")!!
        UccwSkinInflator(app).inflateSkin(skinInfo)!!.apply {
            allocateBitmap()
            objects(this)
            writeToFile(file)
        }
        // The device's battery state, which Android always holds as a sticky broadcast.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 100))
        // Binding to UccwService fails in this application, so the editor runs without that
        // service.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, UccwService::class.java))
        val intent = Intent(app, EditorActivity2::class.java).putExtra("stskmt", skinInfo)
        controller = Robolectric.buildActivity(EditorActivity2::class.java, intent).setup()
        activity = controller.get()
        // setup takes the activity through creation to resume; the skin arrives after that, so the
        // test waits for the view model to hold it.
        waitFor { activity.editorViewModel.editorSkinLiveData.value != null }
    }

    companion object {
        /**
         * A 400x200 skin made for a 1080x1920 screen at scale 1.0, with an empty objects list.
         */
        const val EMPTY = "{\"meta_data\":{\"name\":\"Sample\",\"skin_version\":\"version_3\",\"width\":400," +
            "\"height\":200,\"screen_width\":1080,\"screen_height\":1920,\"scale\":1.0},\"objects\":[]}"
    }

    @After
    fun close() {
        // A test that never reached openEditor has no controller to close.
        if (::controller.isInitialized) controller.pause().stop().destroy()
    }

    fun waitFor(condition: () -> Boolean) {
        // Up to 1500 tries, each moving the main looper clock on by 20 ms and sleeping 20 ms of
        // real time, so a condition gets about 30 s of each before the AssertionError.
        repeat(1500) {
            // Frames and delayed posts (animations, transitions) run as the clock moves on.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (::activity.isInitialized) drawFrame()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not met")
    }

    /** Draws the screen once, as a display frame would (motion layouts move on when drawn). */
    private fun drawFrame() {
        val root = activity.window.decorView
        // A view not laid out yet has no size, and a bitmap can't be created with zero width or
        // height.
        if (root.width > 0 && root.height > 0) {
            root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        }
    }

    /**
     * The skin the editor holds now, not the saved file; reading it throws while the view model
     * has no skin.
     */
    val skin: UccwSkin get() = activity.editorViewModel.editorSkinLiveData.value!!.skin

    fun savedSkin(): UccwSkin = UccwSkinInflator(activity).inflateSkin(skinInfo)!!

    fun save() {
        // Saving goes through the activity's options menu handler with a fake item carrying the
        // save action's id.
        activity.onOptionsItemSelected(RoboMenuItem(`in`.obbelio.customwidget.R.id.action_save_skin))
    }

    /** The fragment the editor's navigation host shows now. */
    fun screen(): Fragment {
        // Pending fragment work runs first, so the navigation host's primary fragment is up to
        // date.
        ShadowLooper.idleMainLooper()
        val host = activity.supportFragmentManager.findFragmentById(`in`.obbelio.customwidget.R.id.nav_host_editor)!!
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** The list of the shown screen, laid out so its rows have views. */
    fun list(id: Int = `in`.obbelio.customwidget.R.id.recyclerView): RecyclerView {
        val list = screen().requireView().findViewById<RecyclerView>(id)
        // Measuring 1080 wide and at most 4000 tall, then laying out, binds row views without a
        // window frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        return list
    }

    /** The view of the shown list's first row, once the list has one (its adapter takes new lists off the main thread). */
    fun firstRow(): View {
        lateinit var found: View
        // list() is called on each try, so every try lays out whatever rows the adapter holds by
        // then.
        waitFor { list().findViewHolderForAdapterPosition(0)?.itemView?.also { found = it } != null }
        return found
    }

    /** The view of the first row whose item matches [match] in the list [id] of the shown screen. */
    fun <T> rowWhere(id: Int = `in`.obbelio.customwidget.R.id.recyclerView, match: (T) -> Boolean): View {
        lateinit var found: View
        waitFor {
            val list = list(id)
            // The item is looked up in the adapter's current list and then its holder; the wait
            // ends only when both are found.
            @Suppress("UNCHECKED_CAST")
            val position = (list.adapter as ListAdapter<T, *>).currentList.indexOfFirst(match)
            position >= 0 && list.findViewHolderForAdapterPosition(position)?.itemView?.also { found = it } != null
        }
        return found
    }

    /** The view of the row whose item has [stableId] in the editor list of the shown screen. */
    fun row(stableId: Int): View = rowWhere<EditorItem> { it.item.stableId == stableId }
}
