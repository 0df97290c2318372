package `in`.obbelio.customwidget.ui_new.fragments.migrate_skins

import android.content.Context
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Writes the local skins into a back-up zip in the temp dir. Every entry lies under the
 * "UccwSkinsBackup" folder, which RestoreSkinsViewModel reads back after unzipping.
 */
class BackupSkinsZipUtils(context: Context) {

    val zipFile: File = File(UccwFileUtils.getTempDir(context), "UccwSkinsBackup.zip")

    init {
        zipFile.parentFile?.mkdirs()
    }

    fun addFileToZip(file: File, name: String, zos: ZipOutputStream) {
        if (file.isDirectory) {
            file.listFiles()?.forEach {
                addFileToZip(it, name + "/" + it.name, zos)
            }
        } else {
            zos.putNextEntry(ZipEntry("UccwSkinsBackup/$name"))
            FileInputStream(file).use { it.copyTo(zos) }
            zos.closeEntry()
        }
    }
}
