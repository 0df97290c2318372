package `in`.obbelio.customwidget.ui_new.fragments.migrate_skins

import android.app.Application
import android.net.Uri
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import `in`.obbelio.customwidget.localSkin
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class BackupSkinsTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /** The back-up zip as BackUpSkinsUtils writes it before copying it to the picked folder. */
    private fun backUpZip(): File {
        val zipUtils = BackupSkinsZipUtils(app)
        ZipOutputStream(FileOutputStream(zipUtils.zipFile)).use { zos ->
            UccwFileUtils.getLocalSkinsDir().listFiles()!!.forEach { zipUtils.addFileToZip(it, it.name, zos) }
        }
        return File(app.cacheDir, "backup.zip").also { zipUtils.zipFile.copyTo(it) }
    }

    private fun restore(zip: File) {
        var done = false
        RestoreSkinsViewModel(app).restoreSkins(Uri.fromFile(zip)) { done = true }
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done) return
            Thread.sleep(20)
        }
    }

    @Test
    fun backedUpSkinsComeBackOnRestore() {
        val image = localSkin(app, "clock").readBytes()
        val zip = backUpZip()
        UccwFileUtils.getLocalSkinsDir().deleteRecursively()

        restore(zip)

        assertArrayEquals(image, File(UccwFileUtils.getLocalSkinFolder("clock"), "bg.png").readBytes())
        assertTrue(UccwFileUtils.getLocalSkinFile("clock").exists())
    }

    @Test
    fun restoringASkinThatStillExistsAddsACopyUnderANewName() {
        val image = localSkin(app, "clock").readBytes()

        restore(backUpZip())

        assertArrayEquals(image, File(UccwFileUtils.getLocalSkinFolder("clock2"), "bg.png").readBytes())
        assertTrue(UccwFileUtils.getLocalSkinFile("clock2").readText().contains("clock2"))
    }
}
