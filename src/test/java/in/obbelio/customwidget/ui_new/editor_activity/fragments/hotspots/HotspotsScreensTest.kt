/*
 * Drives the editor screens from EditorScreens to add a hotspot and give it the "open an app"
 * action. pickApp opens the hotspots screen, adds a hotspot, opens its properties, opens the type
 * dialog and then the app list, waiting at each step for the screen or list to be ready. Apps are
 * faked through Robolectric's package manager, so one package can offer several launcher entries.
 * The tests check the label and intent put on the hotspot, and that they survive a save.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.hotspots

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.HotspotProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.EditorScreens
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorBaseAdapter
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.start.StartFragmentViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Hotspots in the editor: one is added from the hotspots screen, given a type in its properties
 * screen and saved with the skin.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class HotspotsScreensTest : EditorScreens() {

    /**
     * The package is installed first so it is a known app, and then it gets a launcher activity
     * named Main.
     */
    private fun installApp(pkg: String, label: String) {
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packages.installPackage(PackageInfo().apply { packageName = pkg })
        addLauncher(pkg, "Main", label)
    }

    /**
     * Adds the activity if it is not there yet, labels it, and gives it an ACTION_MAIN filter with
     * the launcher category. Calling this again with another name gives the same package a further
     * launcher entry.
     */
    private fun addLauncher(pkg: String, name: String, label: String) {
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val main = ComponentName(pkg, "$pkg.$name")
        packages.addActivityIfNotPresent(main).nonLocalizedLabel = label
        packages.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        })
    }

    /** Adds a hotspot in the editor and picks the launcher entry [title] for its "open an app" action. */
    private fun pickApp(title: String) {
        openEditor()
        // The start screen's widget-actions row leads to the hotspots screen.
        row(StartFragmentViewModel.WIDGET_ACTIONS_ID).performClick()
        waitFor { screen() is HotspotsFragment }
        screen().requireView().findViewById<View>(R.id.floatingActionButton).performClick()
        // The row comes once the page's worker has added the hotspot (reading skin.hotspots here would
        // sort the objects while that worker does).
        waitFor { (list().adapter as EditorBaseAdapter).itemCount == 1 }
        firstRow().performClick()
        // The wait lasts until the hotspot's property screen has bound rows, because row(8) is
        // read next.
        waitFor { screen() is EditObjectFragment && (list().adapter as EditorBaseAdapter).itemCount > 0 }
        // The action row opens the list of hotspot types; "open an app" (fifth) lists the apps.
        row(8).performClick()
        // Position 4 is the fifth entry of the zero-based type list.
        dialogRow(R.id.hotspot_types_list) { it == 4 }.performClick()
        // The app is matched by its title in the adapter's current list, so it is found wherever
        // the sort places it.
        val apps = dialogRow(R.id.rvAppList) { position ->
            (dialogList(R.id.rvAppList)!!.adapter as AppHotspotAdapter).currentList[position].title == title
        }
        apps.performClick()
    }

    @Test
    fun aHotspotThatOpensAnAppIsSavedWithTheSkin() {
        installApp("com.example.notes", "Notes")
        pickApp("Notes")
        // The label is already set when the app is picked, before any save.
        val hotspot = skin.hotspots[0].properties as HotspotProperties
        assertEquals("Notes", hotspot.label)

        save()
        // save is not awaited, so the saved skin is polled until its hotspot shows up.
        waitFor { savedSkin().hotspots.size == 1 }
        val saved = savedSkin().hotspots[0].properties as HotspotProperties
        // The chosen type is stored as 0, even though it was the fifth row in the dialog.
        assertEquals(0, saved.type)
        assertEquals("Notes", saved.label)
        // The intent is stored as an intent: URI string and parsed back here to read its
        // component.
        assertEquals(ComponentName("com.example.notes", "com.example.notes.Main"),
            Intent.parseUri(saved.intent, Intent.URI_INTENT_SCHEME).component)
    }

    @Test
    fun anAppsSecondLauncherEntryIsTheOneTheHotspotOpens() {
        installApp("com.example.notes", "Notes")
        addLauncher("com.example.notes", "Search", "Notes search")
        // Both entries belong to the same package, so only picking by label can give the Search
        // activity rather than Main.
        pickApp("Notes search")
        val hotspot = skin.hotspots[0].properties as HotspotProperties
        assertEquals("Notes search", hotspot.label)
        assertEquals(ComponentName("com.example.notes", "com.example.notes.Search"),
            Intent.parseUri(hotspot.intent, Intent.URI_INTENT_SCHEME).component)
    }

    /**
     * Returns the list with the given id from the latest dialog, but only while that dialog is
     * showing. Each call measures it at 1080 wide and up to 4000 high and lays it out, so its rows
     * exist as views that findViewHolderForAdapterPosition can return.
     */
    private fun dialogList(id: Int): RecyclerView? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<RecyclerView>(id)?.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            layout(0, 0, 1080, 4000)
        }

    /** The row of the shown dialog's list [id] whose position [matches]. */
    private fun dialogRow(id: Int, matches: (Int) -> Boolean): View {
        lateinit var found: View
        waitFor {
            val list = dialogList(id) ?: return@waitFor false
            // If there is no dialog or no matching position yet, the block returns false and
            // waitFor tries again.
            val position = (0 until list.adapter!!.itemCount).firstOrNull(matches) ?: return@waitFor false
            // A matching position whose row has no holder yet also counts as not found; found is
            // set only on success.
            list.findViewHolderForAdapterPosition(position)?.itemView?.also { found = it } != null
        }
        return found
    }
}
