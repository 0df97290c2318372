/*
 * Builds a zip archive of a skin on a ZipOutputStream that the caller opens and closes.
 * zipUccwFile serializes the skin to a temp file and adds it at the archive root. zipResourceFiles
 * walks the referenced paths and hands each one to zipFolder, which recurses down to zipFile to
 * stream the bytes. mode decides which skin directory is written and whether entry names are
 * suffixed.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_uzip

import android.content.Context
import `in`.sytatra.core_module.logMessage
import `in`.obbelio.customwidget.resource_getter.Apk3SkinUtils
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkin
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import org.apache.commons.io.FilenameUtils
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class UzipCreator(
    val context: Context,
    val skin: UccwSkin,
    val zipPath: String,
    val mode: Int
) {
    /**
     * Read once at construction; its base name prefixes every resource entry, and it names the
     * temp skin file.
     */
    val skinFilePath: String? = skin.skinInfo.skinFilePath

    companion object {
        const val MODE_NORMAL = 1
        const val MODE_DOWNLOAD_UCCW_SKINS = 0
        const val MODE_ALL_WIDGETS = 2
    }


    /**
     * Copies the file in 2048-byte chunks until read returns -1. A missing file is only logged and
     * adds no entry. An IOException is logged with the final entry name and then rethrown.
     */
    fun zipFile(file: File, zipEntry: String, out: ZipOutputStream) {

        context.logMessage("UzipCreator: zipFile zipEntry: $zipEntry")

        if (!file.exists()) {
            context.logMessage("UzipCreator: zipFile file doesn't exist: $file")
            return
        }

        var zipEntryToUse = zipEntry
        // Only MODE_NORMAL passes entry names through withJetSuffix; the other modes keep the name
        // as given.
        if (mode == MODE_NORMAL) {
            zipEntryToUse = Apk3SkinUtils.withJetSuffix(zipEntry)
        }
        try {
            out.putNextEntry(ZipEntry(zipEntryToUse))
            val bufferLength = 2048
            val data = ByteArray(bufferLength)
            var count: Int
            val origin: InputStream = BufferedInputStream(FileInputStream(file), bufferLength)
            while (true) {
                count = origin.read(data, 0, bufferLength)
                if (count == -1) {
                    break
                }
                out.write(data, 0, count)
            }
            out.closeEntry()
            origin.close()

        } catch (e: IOException) {
            context.logMessage("UzipCreator: zipFile failed: $zipEntryToUse")
            throw e
        }

    }

    /**
     * Recurses depth first and extends the entry path by one separator and name per level. Each
     * leaf goes under the skin file's base name, so folder fonts holding a.ttf, with skin file
     * mine.uccw, becomes mine/fonts/a.ttf.
     */
    fun zipFolder(file: File, zipEntry: String, out: ZipOutputStream) {
        if (file.isDirectory) {

            val files = file.listFiles()
            // listFiles gives null for an unreadable folder, which then adds nothing.
            if (files != null) {
                for (child in files) {
                    context.logMessage("UzipCreator: zipFolder: $child")
                    val childZipEntry = zipEntry + File.separator + child.name
                    context.logMessage("UzipCreator: zipFolder child: $childZipEntry")
                    zipFolder(child, childZipEntry, out)
                }
            }
        } else {
            val zipEntryForSkinFile = FilenameUtils.getBaseName(skinFilePath) +
                    File.separator + zipEntry
            zipFile(file, zipEntryForSkinFile, out)
        }
    }

    fun zipResourceFiles(out: ZipOutputStream) {

        val referencedFilePaths = skin.referencedFilePaths
        for (filePath in referencedFilePaths) {

            val file = File(filePath)
            context.logMessage("UzipCreator: zipResourceFiles: $file")
            val fileBaseName = FilenameUtils.getBaseName(file.toString())
            context.logMessage("UzipCreator: zipResourceFiles File base name: $fileBaseName")
            // Skips paths that no longer exist and those whose base name is a lone semicolon.
            if (!file.exists() || ";" == fileBaseName) {
                context.logMessage("UzipCreator: zipResourceFiles skipping: $file")
                continue
            }

            val skinInfo = skin.skinInfo

            // A local skin's own root folder is not zipped
            if (skinInfo.isLocalSkin && file.isDirectory) {
                if (file == UccwFileUtils.getLocalSkinFolder(skinInfo.skinName)) {
                    context.logMessage("UzipCreator: zipResourceFiles skipping: $file")
                    continue
                }
            }
            context.logMessage("UzipCreator: zipResourceFiles zipping : $file")
            zipFolder(file, file.name, out)
        }
    }

    fun zipUccwFile(out: ZipOutputStream) {
        skin.updateSdcardRoot()
        // Sets the directory stored in the skin before it is serialized below; an unknown mode
        // leaves it unchanged.
        when (mode) {
            MODE_ALL_WIDGETS -> skin.setSkinDirectory("uccw_buzz_launcher")
            MODE_NORMAL -> skin.setSkinDirectory(FilenameUtils.getName(skin.skinInfo.skinName))
            MODE_DOWNLOAD_UCCW_SKINS -> {
                val path = UccwFileUtils.getLocalSkinFolder(skin.skinInfo.skinName).toString()
                skin.setSkinDirectory(path)
            }
        }
        val tempUccwFile =
            File(UccwFileUtils.getTempDir(context), skinFilePath)
        context.logMessage("UzipCreator: zipUccwFile: $tempUccwFile")
        tempUccwFile.parentFile?.mkdirs()
        // Written, zipped under its own name, then deleted; if zipping throws, the delete is
        // skipped and the temp file stays.
        skin.writeToFile(tempUccwFile)
        zipFile(tempUccwFile, tempUccwFile.name, out)
        tempUccwFile.delete()
    }
}
