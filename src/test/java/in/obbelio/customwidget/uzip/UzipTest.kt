/*
 * Robolectric tests of the uzip round trip. The first drives the skins list. A row's create-zip
 * item writes the skin's file and image into a zip named after the skin and starts a share
 * chooser. The drawer's import then brings that zip back as a second skin with its own copy of the
 * image. The second test feeds a hand-built zip to OpenUzipIntentService and checks the installed
 * skin and its notification. The last two call UzipOpener.unzip on entries that climb out of the
 * target folder or are bare folders.
 */
package `in`.obbelio.customwidget.uzip

import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import `in`.obbelio.customwidget.EditorActivity2
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.localSkin
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import `in`.obbelio.customwidget.ui_new.fragments.SkinsScreen
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class UzipTest {

    @After
    fun stopTheScreens() = SkinsScreen.stopAll()

    private val uzips get() = File(UccwFileUtils.getOutputDir(), "uzips")

    @Test
    fun createZipOnTheSkinsListWritesTheUzipAndTheImportSavesItUnderANewName() {
        val activity = Screens.start()
        val image = localSkin(activity, "clock")
        // A one-byte file saved before the zip is created gives the list of saved uzips a second
        // row to delete; mkdirs inside apply creates the folder first.
        val older = File(uzips.apply { mkdirs() }, "old.uzip").apply { writeBytes(byteArrayOf(1)) }
        Screens.nav(activity).navigate(R.id.homeFragment) // the list reloads with the skin
        // Waits until a view shows the skin's name, since the row's menu button is looked up by
        // that text next.
        Screens.idle { Screens.text(activity.window.decorView, "clock") != null }
        Screens.inRow(activity.window.decorView, "clock", R.id.imageViewMenu).performClick()
        Screens.clickPopupItem(activity.getString(R.string.create_zip))

        val uzip = File(uzips, "clock.uzip")
        // The zip is opened only after an activity has been started (the share chooser checked
        // below), which gives the create step time to run.
        Screens.idle { shadowOf(activity).peekNextStartedActivity() != null }
        // Exactly two entries: the skin file at the root and its image in a folder named after the
        // skin. They are compared as sets, so their order doesn't matter.
        ZipFile(uzip).use { zip ->
            assertEquals(setOf("clock.uccw", "clock/bg.png"), zip.entries().toList().map { it.name }.toSet())
        }
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // the other saved uzips are listed: delete one
        Screens.idle { Screens.text(activity.window.decorView, "old.uzip") != null }
        // button_two in the old uzip's row deletes it, and the wait ends once the file is gone
        // from disk.
        Screens.inRow(activity.window.decorView, "old.uzip", R.id.button_two).performClick()
        Screens.idle { !older.exists() }

        // Import it: the drawer's "import uzip", the picker returns the file, the name is taken
        activity.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.pickUzipFragment, 0)
        Screens.idle()
        // The picker is started for a result, so the test answers it itself with a file URI of the
        // uzip it just created.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(uzip)))
        // The first dialog is recognised by its positive button reading save_as; clicking that
        // button opens a second dialog that asks for the name.
        Screens.idle { (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.text == activity.getString(R.string.save_as) }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.idle()
        val nameDialog = ShadowDialog.getLatestDialog() as AlertDialog
        // A local skin named clock already exists, so the name offered is expected to be clock2.
        assertEquals("clock2", nameDialog.findViewById<EditText>(R.id.editTextKey)!!.text.toString())
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Back on the skins list once the copy is done.
        Screens.idle { Screens.nav(activity).currentDestination!!.id == R.id.homeFragment }

        // The image must be copied byte for byte into clock2's own folder, and each skin file must
        // refer to its own image path, so the new skin does not share clock's image.
        val copied = File(UccwFileUtils.getLocalSkinFolder("clock2"), "bg.png")
        assertArrayEquals(image.readBytes(), copied.readBytes())
        assertTrue(UccwFileUtils.getLocalSkinFile("clock2").readText().contains(copied.path))
        assertTrue(UccwFileUtils.getLocalSkinFile("clock").readText().contains(image.path))
    }

    @Test
    fun aUzipOpenedFromAnotherAppIsInstalledAndItsNotificationOpensTheEditor() {
        val app = `in`.obbelio.customwidget.AndroidHost.start()
        val uzip = File(app.cacheDir, "clock.uzip")
        ZipOutputStream(FileOutputStream(uzip)).use { zos ->
            zos.putNextEntry(ZipEntry("clock.uccw"))
            app.assets.open("skin_templates/Simple.uccw").use { it.copyTo(zos) }
            zos.closeEntry()
        }
        val view = Intent(Intent.ACTION_VIEW, Uri.fromFile(uzip)).setClass(app, OpenUzipIntentService::class.java)

        Robolectric.buildService(OpenUzipIntentService::class.java, view).create().startCommand(0, 1)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        Screens.idle { notifications.getNotification(0) != null } // handled on the service's own thread

        assertTrue(UccwFileUtils.getLocalSkinFile("clock").exists())
        val notification = notifications.getNotification(0)
        assertEquals("clock", shadowOf(notification).contentTitle)
        // When a PendingIntent carries several intents, the last is the one shown on top, and it
        // must open the editor.
        val editor = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals(EditorActivity2::class.java.name, editor.component!!.className)
    }

    @Test
    fun unzipKeepsEntriesInsideTheTargetFolder() {
        val context: Context = RuntimeEnvironment.getApplication()
        // With target = cacheDir/target, ../outside.txt resolves to cacheDir/outside.txt and
        // evil2/../../outside2.txt to cacheDir/outside2.txt, both one level above the target.
        // Neither may be written, while evil.uccw and img/a.png still land inside the target.
        val uzip = uzipOf(File(context.cacheDir, "evil.uzip"),
            "evil.uccw", "../outside.txt", "evil2/../../outside2.txt", "img/a.png")
        val target = File(context.cacheDir, "target")
        UzipOpener.Builder().setSources(context, uzip, target).build().unzip()

        assertTrue(File(target, "evil.uccw").exists())
        assertTrue(File(target, "img/a.png").exists())
        assertFalse(File(context.cacheDir, "outside.txt").exists())
        assertFalse(File(context.cacheDir, "outside2.txt").exists())
    }

    @Test
    fun unzipGoesOnPastADirectoryEntry() {
        val context: Context = RuntimeEnvironment.getApplication()
        // clock/ is a directory entry with no data and comes first, so unzip must get past it to
        // extract the two files that follow.
        val uzip = uzipOf(File(context.cacheDir, "folders.uzip"), "clock/", "clock/bg.png", "clock.uccw")
        val target = File(context.cacheDir, "folders")
        UzipOpener.Builder().setSources(context, uzip, target).build().unzip()

        assertTrue(File(target, "clock/bg.png").exists())
        assertTrue(File(target, "clock.uccw").exists())
    }

    /** Writes a uzip with the given entries: one byte in each file, nothing in a folder ("name/"). */
    private fun uzipOf(uzip: File, vararg names: String): File {
        ZipOutputStream(FileOutputStream(uzip)).use { zos ->
            for (name in names) {
                zos.putNextEntry(ZipEntry(name))
                if (!name.endsWith("/")) zos.write(1)
                zos.closeEntry()
            }
        }
        return uzip
    }
}
