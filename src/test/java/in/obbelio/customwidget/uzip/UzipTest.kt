package `in`.obbelio.customwidget.uzip

import android.content.Context
import android.os.Looper
import `in`.obbelio.customwidget.localSkin
import `in`.obbelio.customwidget.uccw_model.UccwSkinInflator
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import `in`.obbelio.customwidget.ui_new.fragments.create_uzip.UzipCreator
import `in`.obbelio.customwidget.ui_new.fragments.unpack_uzip.UnpackUzipViewModel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class UzipTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun idle(until: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun skinZippedToAUzipUnpacksUnderANewNameWithTheSameFiles() {
        val image = localSkin(context, "clock")
        val uzip = File(context.cacheDir, "clock.uzip")
        // as CreateUzipFragment writes it for sharing (mode 0)
        val skin = UccwSkinInflator(context).inflateSkin(UccwSkinInfo.local("clock.uccw"))!!
        val creator = UzipCreator(context, skin, uzip.path, UzipCreator.MODE_DOWNLOAD_UCCW_SKINS)
        ZipOutputStream(FileOutputStream(uzip)).use { out ->
            creator.zipResourceFiles(out)
            creator.zipUccwFile(out)
        }
        ZipFile(uzip).use { zip ->
            assertEquals(setOf("clock.uccw", "clock/bg.png"), zip.entries().toList().map { it.name }.toSet())
        }

        // as UnpackUzipFragment does when the name is taken and the user saves it as "clock2"
        val model = UnpackUzipViewModel()
        var skinFile: File? = null
        model.unpackUzipInTempDir(context, uzip.path) { skinFile = it }
        idle { skinFile != null }
        var unpacked: UccwSkinInfo? = null
        model.copyUzipContentsWithNewName(context, skinFile!!, "clock2") { unpacked = it }
        idle { unpacked != null }

        assertEquals(UccwSkinInfo.local("clock2.uccw"), unpacked)
        val copied = File(UccwFileUtils.getLocalSkinFolder("clock2"), "bg.png")
        assertArrayEquals(image.readBytes(), copied.readBytes())
        assertTrue(UccwFileUtils.getLocalSkinFile("clock2").readText().contains(copied.path))
        assertTrue(UccwFileUtils.getLocalSkinFile("clock").readText().contains(image.path))
    }

    @Test
    fun unzipKeepsEntriesInsideTheTargetFolder() {
        val uzip = File(context.cacheDir, "evil.uzip")
        ZipOutputStream(FileOutputStream(uzip)).use { zos ->
            for (name in listOf("evil.uccw", "../outside.txt", "evil2/../../outside2.txt", "img/a.png")) {
                zos.putNextEntry(ZipEntry(name))
                zos.write(1)
                zos.closeEntry()
            }
        }
        val target = File(context.cacheDir, "target")
        UzipOpener.Builder().setSources(context, uzip, target).build().unzip()

        assertTrue(File(target, "evil.uccw").exists())
        assertTrue(File(target, "img/a.png").exists())
        assertFalse(File(context.cacheDir, "outside.txt").exists())
        assertFalse(File(context.cacheDir, "outside2.txt").exists())
    }
}
