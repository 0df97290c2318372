/*
 * Robolectric tests drive backing skins up to a zip and restoring them. The first test takes the
 * user's path. It opens the backup screen from the drawer and answers the folder and file pickers
 * with FolderDocumentsProvider URIs. It deletes the skins between backup and restore, then runs
 * the daily BackupSkinsWorker that the application enqueued against the same folder. The second
 * test builds the zip directly with BackupSkinsZipUtils and restores it while the original skin
 * still exists. Background work runs on other threads, so every wait goes through Screens.idle
 * with a condition.
 */
package `in`.obbelio.customwidget.ui_new.fragments.migrate_skins

import android.app.Application
import android.net.Uri
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.android.material.navigation.NavigationView
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uzip.Screens
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors
import kotlin.concurrent.thread
import org.robolectric.RuntimeEnvironment
import `in`.obbelio.customwidget.localSkin
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import `in`.obbelio.customwidget.ui_new.fragments.SkinsScreen
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class BackupSkinsTest {

    @After
    fun stopTheScreens() = SkinsScreen.stopAll()

    private val app: Application = RuntimeEnvironment.getApplication()

    /** The back-up zip as BackUpSkinsUtils writes it before copying it to the picked folder. */
    private fun backUpZip(): File {
        // Each top-level entry of the local skins folder is added under its own name into the zip
        // file BackupSkinsZipUtils holds.
        val zipUtils = BackupSkinsZipUtils(app)
        ZipOutputStream(FileOutputStream(zipUtils.zipFile)).use { zos ->
            UccwFileUtils.getLocalSkinsDir().listFiles()!!.forEach { zipUtils.addFileToZip(it, it.name, zos) }
        }
        // The zip is copied out to cacheDir/backup.zip, and that copy is what the restore reads.
        return File(app.cacheDir, "backup.zip").also { zipUtils.zipFile.copyTo(it) }
    }

    private fun restore(zip: File) {
        var done = false
        // restoreSkins reports completion through the callback; polling done keeps the main looper
        // running while the restore works.
        RestoreSkinsViewModel(app).restoreSkins(Uri.fromFile(zip)) { done = true }
        Screens.idle { done }
    }

    @Test
    fun backUpFromTheDrawerThenRestore_andTheDailyWorkerBacksUpToTheSameFolder() {
        val activity = Screens.start()
        // Its folder is the one the picker answers below resolve to.
        val documents = FolderDocumentsProvider.install()
        // The bytes of the file localSkin returns for "clock" are what the restored bg.png must
        // hold.
        val image = localSkin(app, "clock").readBytes()
        activity.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.backupSkinsFragment, 0)
        Screens.idle()

        activity.findViewById<View>(R.id.button_backup_skins).performClick()
        Screens.idle()
        // The backup button starts the tree picker for a result; the test answers it by hand with
        // the provider's tree URI.
        val pickFolder = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pickFolder.intent.action)
        shadowOf(activity).receiveResult(pickFolder.intent, Activity.RESULT_OK, Intent().setData(FolderDocumentsProvider.treeUri))
        val backup = File(documents.folder, "UccwSkinsBackup.zip")
        // The screen shows the zip's path once it is written, and the file is expected as
        // "UccwSkinsBackup.zip" in the chosen folder.
        Screens.idle { activity.findViewById<TextView>(R.id.text_backup_zip_path).text.endsWith("UccwSkinsBackup.zip") }
        assertTrue(backup.length() > 0)

        // Removing the whole local skins dir leaves the restore as the only source of the skin.
        UccwFileUtils.getLocalSkinsDir().deleteRecursively()
        activity.findViewById<View>(R.id.button_select_backup).performClick()
        Screens.idle()
        val pickZip = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pickZip.intent.action)
        // The document URI carries the id "root/UccwSkinsBackup.zip" under the provider's
        // authority.
        shadowOf(activity).receiveResult(pickZip.intent, Activity.RESULT_OK, Intent().setData(FolderDocumentsProvider.documentUri(backup.name)))
        Screens.idle { activity.findViewById<TextView>(R.id.text_restore_status).text == app.getString(R.string.restored) }
        assertArrayEquals(image, File(UccwFileUtils.getLocalSkinFolder("clock"), "bg.png").readBytes())
        assertTrue(UccwFileUtils.getLocalSkinFile("clock").exists())

        // the daily back-up MyApplication enqueued
        val work = WorkManager.getInstance(app).getWorkInfosByTag("skinsBackUp").get().last()
        assertTrue(BackupSkinsWorker::class.java.name in work.tags)
        // The parameters are built by hand to run the worker outside WorkManager; the progress and
        // foreground updaters throw, so the worker must do neither.
        val params = WorkerParameters(work.id, Data.EMPTY, work.tags, WorkerParameters.RuntimeExtras(), 0,
            Executors.newSingleThreadExecutor(), WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()),
            WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() },
            ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() })
        var result: ListenableWorker.Result? = null
        // doWork runs on its own thread so this thread stays free to idle the main looper until
        // result is set.
        thread { result = runBlocking { BackupSkinsWorker(app, params).doWork() } }
        Screens.idle { result != null }
        assertEquals(ListenableWorker.Result.success(), result)
        // After the daily run the folder holds one zip at the top and another under "Previous
        // backups".
        assertTrue(File(documents.folder, "Previous backups/UccwSkinsBackup.zip").length() > 0)
        assertTrue(File(documents.folder, "UccwSkinsBackup.zip").length() > 0)
    }

    @Test
    fun restoringASkinThatStillExistsAddsACopyUnderANewName() {
        // localSkin makes "clock" here, so the restored skin collides with an existing one.
        val image = localSkin(app, "clock").readBytes()

        restore(backUpZip())

        // The restored copy becomes "clock2": its folder holds the same bg.png, and its skin file
        // names "clock2".
        assertArrayEquals(image, File(UccwFileUtils.getLocalSkinFolder("clock2"), "bg.png").readBytes())
        assertTrue(UccwFileUtils.getLocalSkinFile("clock2").readText().contains("clock2"))
    }
}
