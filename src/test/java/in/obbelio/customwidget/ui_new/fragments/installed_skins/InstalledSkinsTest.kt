/*
 * Robolectric tests drive the installed-skins list through the running skins screen and, for the
 * loading rules, through QuerySkinsHelper directly. Each UI test starts the screen with
 * SkinsScreen.start and a block that puts skin files or a fake package in place. It then finds the
 * row that shows a skin's name and acts on it through clicks, popup entries and dialogs. Finally
 * it checks the started activity, the navigation destination, the files in the local skins folder
 * or the items held by installedSkinsViewModel. Results that arrive asynchronously are polled with
 * SkinsScreen.await, and every screen started is torn down after each test.
 */
package `in`.obbelio.customwidget.ui_new.fragments.installed_skins

import android.app.AppOpsManager
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import `in`.obbelio.customwidget.ui_new.fragments.SkinsFragment
import java.time.Duration
import android.widget.EditText
import android.widget.ImageView
import org.robolectric.RuntimeEnvironment
import `in`.obbelio.customwidget.AndroidHost
import `in`.obbelio.customwidget.EditorActivity2
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import `in`.obbelio.customwidget.ui_new.base_activity.NewBaseActivity
import `in`.obbelio.customwidget.ui_new.fragments.SkinsScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class InstalledSkinsTest {

    /**
     * Runs after every test, failed ones included, so an activity started in one test does not
     * stay alive into the next.
     */
    @After
    fun stopTheSkinsScreens() = SkinsScreen.stopAll()

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * The block receives what SkinsScreen.start hands it and puts a skin called name there; the
     * tests below then expect a file name plus ".uccw" in the local skins folder, e.g.
     * "Clock.uccw".
     */
    private fun startWithSkin(name: String): NewBaseActivity = SkinsScreen.start { SkinsScreen.putSkin(it, name) }

    /**
     * Looks the row up by its displayed name inside the installed-skins fragment's view;
     * requireView throws if the fragment has no view yet.
     */
    private fun skinRow(activity: NewBaseActivity, name: String) =
        SkinsScreen.row(SkinsScreen.installedSkins(activity).requireView(), name)

    /**
     * Opens a row's menu icon and picks one popup entry; item is a string resource id, resolved to
     * the same title the popup shows, e.g. R.string.delete.
     */
    private fun openSkinMenu(activity: NewBaseActivity, name: String, item: Int) {
        skinRow(activity, name).findViewById<android.view.View>(R.id.imageViewMenu).performClick()
        SkinsScreen.clickPopupItem(app.getString(item))
    }

    /**
     * Takes the next activity the screen started, asserts it is EditorActivity2 and returns the
     * skin info it was given; nextStartedActivity consumes that intent, so a second call sees the
     * following one.
     */
    private fun startedEditorSkin(activity: NewBaseActivity): UccwSkinInfo {
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(EditorActivity2::class.java.name, started.component!!.className)
        // The extra key has to match the one the screen puts on the intent; a missing extra fails
        // here through !!.
        return started.getParcelableExtra<UccwSkinInfo>("stskmt")!!
    }

    @Test
    fun skinFilePutInTheSkinsFolderIsListed_andDeleteRemovesIt() {
        val activity = startWithSkin("Clock")
        openSkinMenu(activity, "Clock", R.string.delete)
        // Confirms the dialog that the delete entry opens.
        SkinsScreen.latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val fragment = SkinsScreen.installedSkins(activity)
        // The list refreshes asynchronously, so the test waits for the view model's items to lose
        // "Clock" before it checks the disk.
        SkinsScreen.await("Clock gone") {
            fragment.installedSkinsViewModel.skinsInfo.value?.items
                ?.none { InstalledSkinItem.getDisplayName(it.skinInfo) == "Clock" }
        }
        // Delete removes the file itself, not only the row.
        assertFalse(File(UccwFileUtils.getLocalSkinsDir(), "Clock.uccw").exists())
    }

    @Test
    fun aSkinRowShowsTheSkinsThumbnail() {
        val activity = startWithSkin("Clock")
        // The thumbnail arrives later, so this waits until the row's image holds a bitmap-backed
        // drawable; any other drawable type counts as not loaded yet.
        SkinsScreen.await("thumbnail") {
            (skinRow(activity, "Clock").findViewById<ImageView>(R.id.imageView).drawable as? BitmapDrawable)?.bitmap
        }
    }

    @Test
    fun tappingASkinOpensItInTheEditor() {
        val activity = startWithSkin("Clock")
        skinRow(activity, "Clock").performClick()
        // skinFilePath carries the bare file name, "Clock.uccw", not a full path.
        assertEquals("Clock.uccw", startedEditorSkin(activity).skinFilePath)
    }

    @Test
    fun renameWritesACopyUnderTheNewName_andOffersToEditIt() {
        val activity = startWithSkin("Clock")
        openSkinMenu(activity, "Clock", R.string.rename)
        val nameDialog = SkinsScreen.latestDialog()
        // The new name is typed without an extension; the copy shows up as "Watch.uccw".
        nameDialog.findViewById<EditText>(R.id.edit_text)!!.setText("Watch")
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The edit offer is a second dialog; comparing by identity skips the name dialog, which
        // stays the latest one until the new dialog appears.
        val editDialog = SkinsScreen.await("edit offer") { SkinsScreen.latestDialog().takeIf { it !== nameDialog } }
        editDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the click's work on the main looper finish so the editor start is recorded.
        SkinsScreen.idle()
        assertEquals("Watch.uccw", startedEditorSkin(activity).skinFilePath)
        // Both files exist afterwards: rename writes a copy and keeps the original.
        assertTrue(File(UccwFileUtils.getLocalSkinsDir(), "Watch.uccw").exists())
        assertTrue(File(UccwFileUtils.getLocalSkinsDir(), "Clock.uccw").exists())
    }

    @Test
    fun createZipOpensTheZipScreenForTheSkin() {
        val activity = startWithSkin("Clock")
        openSkinMenu(activity, "Clock", R.string.create_zip)
        // Create zip navigates inside the activity instead of starting a new one; the destination
        // receives the skin info under the "skinInfo" argument.
        assertEquals(R.id.createUzipFragment, SkinsScreen.destination(activity))
        val args = SkinsScreen.currentFragment(activity).requireArguments()
        assertEquals("Clock.uccw", args.getParcelable<UccwSkinInfo>("skinInfo")!!.skinFilePath)
    }

    @Test
    fun addButtonOpensTheTemplates_whichShowTheirThumbnails() {
        // No setup block: opening the templates needs no local skin.
        val activity = SkinsScreen.start()
        SkinsScreen.installedSkins(activity)
        activity.findViewById<android.view.View>(R.id.floatingActionButton).performClick()
        SkinsScreen.idle()
        assertEquals(R.id.templatesFragment, SkinsScreen.destination(activity))
        val gallery = SkinsScreen.currentFragment(activity).requireView()
        // Template thumbnails load asynchronously like skin thumbnails; "Simple" is the template
        // row the gallery is expected to show.
        SkinsScreen.await("template thumbnail") {
            (SkinsScreen.row(gallery, "Simple").findViewById<ImageView>(R.id.thumb).drawable as? BitmapDrawable)?.bitmap
        }
    }

    /** A skin app (the kind whose skins come from its content provider): one skin. */
    class SkinAppProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Answers every query with one column, file_names, and a single row naming one skin file;
         * projection, selection and sort order are ignored, and writes, deletes and type lookups
         * do nothing.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                           selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
            MatrixCursor(arrayOf("file_names")).apply { addRow(arrayOf("Sunny.uccw.jet")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?,
                            selectionArgs: Array<out String>?) = 0
    }

    @Test
    fun aSkinAppIsListedUnderItsName_andItsDeleteButtonAsksToUninstallIt() {
        // The package exists only in the shadow package manager; its label, "Skin pack", is what
        // the list is expected to show as the row name.
        val pack = "org.example.skinpack"
        val activity = SkinsScreen.start {
            shadowOf(it.packageManager).installPackage(PackageInfo().apply {
                packageName = pack
                applicationInfo = ApplicationInfo().apply {
                    packageName = pack
                    nonLocalizedLabel = "Skin pack"
                    // The package carries this meta-data entry and, below, a provider under an
                    // authority built from its name; with these the screen is expected to list it
                    // as a skin app.
                    metaData = Bundle().apply { putInt("in.obbelio.uccwtheme", 3) }
                }
            })
            // The authority is the package name plus a fixed suffix, e.g.
            // "org.example.skinpack.uccw_skin_assets_provider".
            Robolectric.buildContentProvider(SkinAppProvider::class.java).create("$pack.uccw_skin_assets_provider")
        }
        // A skin app's row has its own delete button instead of the popup menu; confirming leads
        // to uninstalling the package.
        skinRow(activity, "Skin pack").findViewById<android.view.View>(R.id.deleteBtn).performClick()
        SkinsScreen.latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The uninstall intent can be started after the dialog's work completes, so the test polls
        // for it.
        val uninstall = SkinsScreen.await("uninstall") { shadowOf(activity).nextStartedActivity }
        assertEquals(Intent.ACTION_DELETE, uninstall.action)
        // The data URI is "package:" plus the package name, the form ACTION_DELETE expects.
        assertEquals("package:$pack", uninstall.dataString)
    }

    /**
     * Puts a skin straight through the application, with no screen running, for the
     * QuerySkinsHelper tests.
     */
    private fun putSkin(name: String) = SkinsScreen.putSkin(app, name)

    /**
     * Display names are sorted so comparisons do not depend on list order; !! fails the test if an
     * item has no display name.
     */
    private fun names(items: List<InstalledSkinItem>) =
        items.map { InstalledSkinItem.getDisplayName(it.skinInfo)!! }.sorted()

    /**
     * Starts the application host, then sets the all-files-access app-op for this app's uid and
     * package to mode.
     */
    private fun grantStorage(mode: Int) {
        AndroidHost.start()
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            "android:manage_external_storage", app.applicationInfo.uid, app.packageName, mode)
    }

    @Test
    fun searchListsTheSkinsWithAWordStartingWithTheQuery_ignoringCase() {
        // "Oclock" contains "clock" but has no word starting with it, so it must be left out; "Big
        // clock" matches on its second word.
        val activity = SkinsScreen.start { listOf("Clock", "Big clock", "Oclock").forEach { name -> SkinsScreen.putSkin(it, name) } }
        val fragment = SkinsScreen.installedSkins(activity)
        val searchItem = (SkinsScreen.currentFragment(activity) as SkinsFragment).binding.toolbar.menu
            .findItem(R.id.action_search).apply { expandActionView() }
        val search = searchItem.actionView as SearchView
        // The query is submitted in upper case to show matching ignores case.
        search.setQuery("CLO", true)
        // Advances the main-looper clock 400 ms so work the query posts with a delay of up to that
        // long gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

        SkinsScreen.await("search result") {
            fragment.installedSkinsViewModel.skinsInfo.value?.items?.let { names(it) }
                ?.takeIf { it == listOf("Big clock", "Clock") }
        }
        // A closed search lists all skins again (the templates' skins among them).
        searchItem.collapseActionView()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        SkinsScreen.await("all skins") {
            fragment.installedSkinsViewModel.skinsInfo.value?.items?.let { names(it) }
                ?.takeIf { it.containsAll(listOf("Big clock", "Clock", "Oclock")) }
        }
    }

    /**
     * Maps each shown view of the toolbar's action menu to its content description, the action's
     * title; a hidden action is absent, so looking its title up gives null.
     */
    private fun icons(toolbar: Toolbar) = toolbar.children.filterIsInstance<ActionMenuView>()
        .flatMap { it.children }.filter { it.isShown }.associateBy { it.contentDescription?.toString() }

    /**
     * Opens the action titled open and presses the toolbar's collapse button, the child whose
     * content description equals collapseContentDescription. It then checks that both the search
     * and the filter icons are shown again.
     */
    private fun closeKeepsBothIcons(toolbar: Toolbar, open: Int) {
        icons(toolbar)[app.getString(open)]!!.performClick()
        SkinsScreen.idle()
        toolbar.children.first { it.contentDescription == toolbar.collapseContentDescription }.performClick()
        SkinsScreen.idle()
        assertTrue(icons(toolbar).keys.containsAll(listOf(app.getString(R.string.search), app.getString(R.string.filter))))
    }

    @Test
    fun closingTheSearchOrTheFilterKeepsBothIconsForASecondSearch() {
        val activity = SkinsScreen.start { listOf("Clock", "Big clock", "Oclock").forEach { name -> SkinsScreen.putSkin(it, name) } }
        val fragment = SkinsScreen.installedSkins(activity)
        val toolbar = (SkinsScreen.currentFragment(activity) as SkinsFragment).binding.toolbar
        closeKeepsBothIcons(toolbar, R.string.search)
        closeKeepsBothIcons(toolbar, R.string.filter)
        // After search and filter have each been opened and closed, search is opened once more and
        // typed into without submitting; the results must still follow the query.
        icons(toolbar)[app.getString(R.string.search)]!!.performClick()
        (toolbar.menu.findItem(R.id.action_search).actionView as SearchView).setQuery("clo", false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        SkinsScreen.await("search result") {
            fragment.installedSkinsViewModel.skinsInfo.value?.items?.let { names(it) }
                ?.takeIf { it == listOf("Big clock", "Clock") }
        }
    }

    @Test
    fun locationFilterAndNamesThatAreNotSkinsAreLeftOut() {
        // All-files access is granted first so the local skin can be listed at all.
        grantStorage(AppOpsManager.MODE_ALLOWED)
        putSkin("Clock")
        // A skin called "uccw" is written but must not be listed.
        putSkin("uccw")
        // Only the second argument changes across the three calls: with 1 "Clock" is listed, with
        // 2 and 3 nothing is.
        assertEquals(listOf("Clock"), names(QuerySkinsHelper.loadInstalledSkins(app, 1, "", 100, true)))
        assertTrue(QuerySkinsHelper.loadInstalledSkins(app, 2, "", 100, true).isEmpty())
        assertTrue(QuerySkinsHelper.loadInstalledSkins(app, 3, "", 100, true).isEmpty())
    }

    @Test
    fun withoutStorageAccessNoLocalSkinIsListed() {
        grantStorage(AppOpsManager.MODE_ALLOWED)
        putSkin("Clock")
        // Access is withdrawn after the file is written, so the file is there, yet the call with 0
        // must return nothing.
        grantStorage(AppOpsManager.MODE_ERRORED)
        assertTrue(QuerySkinsHelper.loadInstalledSkins(app, 0, "", 100, true).isEmpty())
    }

    @Test
    fun availableNameSkipsNamesInUse() {
        // With "Skin2" in use the helper is expected to answer "Skin3".
        putSkin("Skin2")
        assertEquals("Skin3", QuerySkinsHelper.findAvailableSkinName("Skin"))
    }
}
