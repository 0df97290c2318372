/*
 * Turns a list of skins into a theme apk, working in a scratch folder under the app's external
 * files dir. Construction picks the signing key and wipes that folder. run then drives the steps
 * in a fixed order: each skin is inflated, zipped and unpacked into assets, and launcher icons are
 * scaled into res. Next the manifest is written, the whole folder is zipped into an unsigned apk,
 * ApkSigner signs it, and the signed file is copied to the output dir. Progress and failures go to
 * the Listener, but extraction errors are only printed, so run continues past them.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_apk

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import `in`.sytatra.core_module.logMessage
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.image.BitmapFactoryUtils
import `in`.obbelio.customwidget.image.ImageResizer
import `in`.obbelio.customwidget.uccw_model.UccwSkinInflator
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import `in`.obbelio.customwidget.uzip.UccwZipCreater
import org.apache.commons.io.FileUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.BufferedOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

class ApkCreator(
    val context: Context,
    val skinInfos: List<UccwSkinInfo>,
    val apkInfo: CreateApkFragmentPrefsComponent.ApkInfo,
    val listener: Listener
) {


    /**
     * Created by init if missing; only the default keystore path points inside it.
     */
    private val apkDir: File = File(context.filesDir, "apk")
    private val externalApkDir: File = File(context.getExternalFilesDir(null), "apk")

    private val androidJar: File = File(apkDir, "android.jar")

    private val extractedFilesDir: File = File(externalApkDir, "extracted_files")
    private val assetsDir: File = File(extractedFilesDir, "assets")
    private val resDir: File = File(extractedFilesDir, "res")

    private val unsignedApk: File = File(externalApkDir, "unsignedApk.apk")
    private val signedApk: File = File(externalApkDir, "signedApk.apk")
    /**
     * Named after the app name, so a later build with the same name overwrites this file when it
     * is copied.
     */
    private val outputApk: File = File(UccwFileUtils.getOutputDir(), "${apkInfo.appName}.apk")

    private val manifestFile: File = File(extractedFilesDir, "AndroidManifest.xml")
    private val appIconFile: File = File(context.getExternalFilesDir(null), "createApkAppIcon.png")


    /**
     * Set once in init, either from the default keystore or from the values held in ApkInfo.
     */
    private val keyInfo: KeyInfo

    fun getResString(resId: Int): String {
        return context.getString(resId)
    }

    init {
        keyInfo = if (apkInfo.isDefaultKeystore) {
            val keyStorePath = File(apkDir, "kets2").absolutePath
            // every character is stored shifted down by one
            val defaultkeystoreInfo = "slcon`s?08jdx0jxorrvqc?08".toCharArray().map { it + 1 }.joinToString(separator = "")
            // The decoded text is split at fixed offsets: the first 10 characters are the store
            // password, the next 4 are the alias and the rest is the key password. It must
            // therefore be at least 14 characters long.
            val keystorePassword = defaultkeystoreInfo.substring(0, 10)
            val keyAlias = defaultkeystoreInfo.substring(10, 14)
            val keyPassword = defaultkeystoreInfo.substring(14)

            KeyInfo(keyStorePath, keystorePassword, keyAlias, keyPassword)
        } else {
            KeyInfo(apkInfo.keystorePath, apkInfo.keystorePassword, apkInfo.keyAlias, apkInfo.keyPassword)
        }


        // create directory structure
        if (!apkDir.exists()) {
            apkDir.mkdir()
        }

        // Removing the previous build's folder keeps its stale assets, icons and apks out of this
        // build, which zips everything under extractedFilesDir. A failed delete is only printed.
        if (externalApkDir.exists()) {
            try {
                FileUtils.deleteDirectory(externalApkDir)
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        if (!extractedFilesDir.isDirectory) {
            // mkdirs also recreates externalApkDir, which the delete above removed.
            extractedFilesDir.mkdirs()
        }
    }

    /**
     * Writes ic_launcher.png into four mipmap folders at 48 px scaled by density: 144, 96, 72 and
     * 48. A missing source icon is logged and still returns true, leaving no icons. The first icon
     * that can't be decoded or opened for writing returns false, and icons already written stay on
     * disk.
     */
    fun createAppIcons(): Boolean {
        if (!appIconFile.exists()) {
            context.logMessage("ApkCreator: App icon $appIconFile doesn't exist")
        } else {

            val appIconSizeAndDensityFolders = listOf(
                AppIconInfo(File(resDir, "mipmap-xxhdpi-v4"), 144),
                AppIconInfo(File(resDir, "mipmap-xhdpi-v4"), 96),
                AppIconInfo(File(resDir, "mipmap-hdpi-v4"), 72),
                AppIconInfo(File(resDir, "mipmap-mdpi-v4"), 48)
            )
            for (appIconInfo in appIconSizeAndDensityFolders) {
                val imageResizer = ImageResizer(appIconFile.absolutePath, appIconInfo.size, appIconInfo.size, File(appIconInfo.densityFolder, "ic_launcher.png"))
                // A null decode ends the method with false before any file is opened for this
                // density.
                val imageOptions = BitmapFactoryUtils.decodeSampledFile(appIconFile.absolutePath, appIconInfo.size, appIconInfo.size)
                    ?: return false
                val bitmap = Bitmap.createScaledBitmap(imageOptions, imageResizer.reqWidth, imageResizer.reqHeight, false)
                var bitmap_created = false
                var out: FileOutputStream? = null
                try {
                    appIconInfo.densityFolder.mkdirs()
                    out = FileOutputStream(imageResizer.file)
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                    bitmap_created = true
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    bitmap_created = false
                } finally {
                    if (out != null) {
                        try {
                            out.flush()
                            out.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    // Runs whether or not the write succeeded, so each density's bitmap is
                    // released. Only FileNotFoundException is caught; any other exception
                    // propagates after this block.
                    bitmap.recycle()
                }

                if (!bitmap_created) {
                    return false
                }
            }
        }

        return true
    }

    /**
     * Uses 0 to 50 of the progress range, one step per skin. With 4 skins the interval is 12.5 and
     * the reports are 12, 25, 37 and 50. Each report is sent before its skin is built, and with no
     * skins the loop does not run and nothing is reported.
     */
    fun extractSkinAssets() {
        val totalProgress = 50
        var currentSkin = 1
        val interval = totalProgress / (skinInfos.size * 1.0f)

        for (skinInfo in skinInfos) {
            val skinInflator = UccwSkinInflator(context)

            listener.onProgress(ApkCreationProgress((interval * currentSkin).toInt(), context.getString(R.string.building_skins) + ": " + skinInfo.skinName ))
            // Throws if the inflator returns null, which ends run with an exception rather than
            // onError.
            val uccwSkin = skinInflator.inflateSkin(skinInfo)!!
            // The uzip sits in externalApkDir beside extractedFilesDir, so the apk walk does not
            // pack it.
            val skinUzipFile = File(externalApkDir, skinInfo.skinName + ".zip")
            val uccwZipCreater = UccwZipCreater(uccwSkin, skinUzipFile.toString(), 1)

            uccwZipCreater.createZip()

            val zipFile = skinUzipFile.toString()
            val location = assetsDir.toString()

            var fileInputStream: FileInputStream? = null
            var zipInputStream: ZipInputStream? = null

            try {
                var size: Int
                val buffer = ByteArray(1024)
                fileInputStream = FileInputStream(zipFile)
                zipInputStream = ZipInputStream(fileInputStream)
                while (true) {
                    val zipEntry = zipInputStream.nextEntry ?: break

                    // Keeps the entry's folder part with its trailing slash. For example,
                    // "skin/fonts/a.ttf" gives "skin/fonts/", and a root entry "info.txt" gives
                    // "", whose entryDir is assetsDir itself.
                    val path = zipEntry.name.substring(0, zipEntry.name
                            .lastIndexOf('/') + 1)
                    val entryDir = File(location, path)
                    if (!entryDir.isDirectory) {
                        entryDir.mkdirs()
                    }

                    val unzipFile = File(location, zipEntry.name).toString()

                    Log.d("uccw3.0", "ZipHelper unzipAssetsFile.unzip - $unzipFile")

                    val fileOutputStream = FileOutputStream(unzipFile)
                    while (true) {
                        size = zipInputStream.read(buffer)
                        // read returns -1 at the end of the current entry, which ends the copy.
                        if (size <= 0) {
                            break
                        }
                        fileOutputStream.write(buffer, 0, size)
                    }
                    zipInputStream.closeEntry()
                    fileOutputStream.close()
                }
            } catch (e: Exception) {
                // A failure stops unpacking of this skin only; the outer loop goes on to the next
                // skin.
                e.printStackTrace()
            } finally {
                try {
                    zipInputStream?.close()
                } catch (e: IOException) {
                }

                try {
                    fileInputStream?.close()
                } catch (e: IOException) {
                }
            }
            currentSkin++
        }

    }


    /**
     * Builds the apk: skin assets, launcher icons and manifest go into an unsigned apk, which is
     * signed with keyInfo and copied to outputApk. Reports the output path through onApkReady.
     */
    fun run() {
        extractSkinAssets()

        if (!createAppIcons()) {
            listener.onError("Error creating app icons")
            return
        }

        // Written after the assets and icons, into the root of extractedFilesDir, so the walk
        // below packs it at the apk root.
        manifestFile.writeText(AndroidManifestHelper(apkInfo).buildManifest())
        listener.onProgress(ApkCreationProgress(60, "AndroidManifest.xml"))

        // Entry names are paths relative to extractedFilesDir with forward slashes, for example
        // res/mipmap-hdpi-v4/ic_launcher.png. use closes the stream, which finishes the zip before
        // the signer reads it.
        ZipOutputStream(BufferedOutputStream(FileOutputStream(unsignedApk))).use { zos ->
            extractedFilesDir.walkTopDown().filter { it.isFile }.forEach { file ->
                zos.putNextEntry(ZipEntry(file.relativeTo(extractedFilesDir).invariantSeparatorsPath))
                FileInputStream(file).use { it.copyTo(zos) }
                zos.closeEntry()
            }
        }
        listener.onProgress(ApkCreationProgress(80, unsignedApk.name))

        // ApkSigner reads unsignedApk and writes signedApk using keyInfo. A false result stops
        // here, before anything is copied to the output dir.
        if (!ApkSigner(unsignedApk.absolutePath, signedApk.absolutePath, keyInfo).sign()) {
            listener.onError("Error signing apk")
            return
        }

        FileUtils.copyFile(signedApk, outputApk)
        listener.onApkReady(outputApk.absolutePath)
    }

        /**
         * Called directly from run on the calling thread. Each run that returns normally ends with
         * exactly one of onError or onApkReady.
         */
        interface Listener {
        fun onLog(message: String)
        fun onProgress(progress: ApkCreationProgress)
        fun onError(message: String)
        fun onApkReady(apkPath: String)
    }

    companion object

}
