/*
 * Writes a skin and its resource files into a caller-supplied zip stream, with a layout that
 * depends on mode. writeUccwFile rewrites the skin's resource addresses for the target mode,
 * writes the skin to a temp file, zips it under its own name and then deletes the temp copy.
 * addResourceFiles walks each resource address and passes the files and folders it keeps to
 * addFolderToZip. addFolderToZip recurses into directories and hands each leaf file to
 * addFileToZip. The class never opens or closes the stream.
 */
package `in`.obbelio.customwidget.new_ui.fragments.create_uzip

import android.content.Context
import android.support.v4.media.session.MediaSessionCompat
import `in`.obbelio.customwidget.resource_getter.Apk3SkinUtils
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkin
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.apache.commons.io.FilenameUtils

class UzipCreator(private val context: Context, private val uccwSkin: UccwSkin, private val zipPath: String, private val mode:Int) {

    companion object {
        /**
         * Size in bytes of both the copy buffer and the BufferedInputStream buffer used for each
         * file.
         */
        private const val BUFFER = 2048
    }

    /**
     * Read once at construction. It names the temp skin file and supplies the prefix for folder
     * entries.
     */
    private val skinFilePath = uccwSkin.skinInfo.skinFilePath

    /**
     * A missing file is logged and skipped. An IOException during the copy is logged and passed on
     * to the caller.
     */
    fun addFileToZip(file: File, zipEntry: String, zout: ZipOutputStream) {

        MediaSessionCompat.e(context, "UzipCreator: zipFile zipEntry: $zipEntry")


        if (!file.exists()) {
            MediaSessionCompat.e(context, "UzipCreator: zipFile file doesn't exist: $file")
            return
        }

        var z_entry = zipEntry

        // In mode 1 the entry name goes through changeFileExtensionIfRequired; other modes keep
        // the name as given.
        if (mode == 1) {
            z_entry = Apk3SkinUtils.changeFileExtensionIfRequired(zipEntry)
        }

        try {
            zout.putNextEntry(ZipEntry(z_entry))
            val buffer = ByteArray(BUFFER)
            val bis = BufferedInputStream(FileInputStream(file), BUFFER)

            // read returns -1 at end of stream and otherwise the number of bytes read, which can
            // be less than BUFFER, so only len bytes are written.
            var len = bis.read(buffer, 0, BUFFER)
            while (len != -1) {
                zout.write(buffer, 0, len)
                len = bis.read(buffer, 0, BUFFER)
            }
            zout.closeEntry()
            bis.close()

        } catch (e: IOException) {
            MediaSessionCompat.e(context, "UzipCreator: zipFile failed: $z_entry")
            throw e
        }
    }

    /**
     * fileName is the path relative to the resource root and grows by one segment per level. For
     * example, folder fonts holding a.ttf yields fonts/a.ttf, which is then prefixed with
     * FilenameUtils.a of skinFilePath.
     */
    fun addFolderToZip(file: File, fileName: String, zos: ZipOutputStream) {
        if (file.isDirectory) {
            // listFiles returns null on an I/O error, so an unreadable folder adds nothing. An
            // empty folder produces no entry at all.
            val files = file.listFiles()
            files?.forEach {

                MediaSessionCompat.e(context, "UzipCreator: zipFolder: $it")
                val s = fileName + File.separator + it.name

                MediaSessionCompat.e(context, "UzipCreator: zipFolder child: $s")

                addFolderToZip(it, s, zos)
            }
        } else {
            val entry = FilenameUtils.a(skinFilePath) + File.separator + fileName

            addFileToZip(file, entry, zos)
        }

    }

    fun addResourceFiles(zout: ZipOutputStream) {

        for (name in uccwSkin.getResourceAddresses()) {

            val file = File(name)

            MediaSessionCompat.e(context, "UzipCreator: zipResourceFiles: $file")

            val filename = FilenameUtils.c(file.toString())


            MediaSessionCompat.e(context, "UzipCreator: zipResourceFiles File base name: $filename")

            // Skips paths that do not exist, a FilenameUtils.c name equal to ";", and, for local
            // skins, the skin's own local directory.
            if (!file.exists() || ";" == filename || (uccwSkin.skinInfo.isLocalSkin && file.isDirectory && file == UccwFileUtils.getLocalSkinDir(
                    uccwSkin.skinInfo.skinName))) {

                MediaSessionCompat.e(context, "UzipCreator: zipResourceFiles skipping: $file")
                continue
            }

            // In mode 2 a resource named uccw_buzz_launcher is left out, matching the address
            // writeUccwFile uses in that mode.
            if (mode == 2 && "uccw_buzz_launcher" == filename) {
                continue
            }

            MediaSessionCompat.e(context, "UzipCreator: zipResourceFiles zipping : $file")

            // The resource's own name becomes the root of its relative entry path.
            addFolderToZip(file, file.name, zout)
        }
    }

    fun writeUccwFile(zout: ZipOutputStream) {

        uccwSkin.prepareForExport()

        // Mode 0 points addresses at the skin's local directory, mode 1 at FilenameUtils.a of the
        // skin name and mode 2 at the fixed name uccw_buzz_launcher. Any other mode leaves the
        // addresses unchanged.
        when(mode){
            0 -> {
                uccwSkin.replaceResourceAddresses(UccwFileUtils.getLocalSkinDir(uccwSkin.skinInfo.skinName).toString())
            }
            1->{
                uccwSkin.replaceResourceAddresses(FilenameUtils.a(uccwSkin.skinInfo.skinName))
            }
            2 -> {
                uccwSkin.replaceResourceAddresses("uccw_buzz_launcher")
            }
        }

        // The temp file's name becomes its entry name at the root of the archive.
        val uccwFile = File(UccwFileUtils.getTempDir(context), skinFilePath)

        MediaSessionCompat.e(context, "UzipCreator: zipUccwFile: $uccwFile")

        uccwSkin.writeToFile(uccwFile)
        addFileToZip(uccwFile, uccwFile.name, zout)
        // The temp copy is removed only after its bytes have been copied into the stream.
        uccwFile.delete()
    }


}
