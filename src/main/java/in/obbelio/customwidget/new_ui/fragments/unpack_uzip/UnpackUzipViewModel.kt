/*
 * Unpacks .uzip skin archives and saves the skins they hold, with each public method launching its
 * work on the IO dispatcher in viewModelScope so it ends when the view model is cleared. A content
 * Uri can first be turned into a temp .uzip path by createTempUzipFromContentUri.
 * unpackUzipInTempDir extracts that archive into the temp uzip contents directory and returns its
 * top-level .uccw file. copyUzipContentsWithNewName then copies resources from that same directory
 * and saves the skin under a new name, while unpackUzip extracts, inflates and saves a skin under
 * the archive's own name. Results reach callbacks on the main thread, and errors and progress go
 * to status as short texts.
 */
package `in`.obbelio.customwidget.new_ui.fragments.unpack_uzip

import android.content.Context
import android.net.Uri
import android.support.v4.media.session.MediaSessionCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import `in`.obbelio.customwidget.SaveUzipWithDifferentNameDataModel
import `in`.obbelio.customwidget.uccw_model.UccwSkinInflator
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import `in`.obbelio.customwidget.uzip.UzipOpener
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.io.FileUtils
import org.apache.commons.io.FilenameUtils

class UnpackUzipViewModel : ViewModel() {

    val message = MutableLiveData<String>()

    /**
     * Receives progress text and error texts "Error code 0" through "Error code 4", each code
     * marking the step that failed.
     */
    val status = MutableLiveData<String>()

    val loading = MutableLiveData<Boolean>()

    /**
     * Has no try/catch, so a failure in open, inflate or saveTo ends the coroutine before callBack
     * runs.
     */
    fun unpackUzip(context: Context, skinPath: String, callBack: (UccwSkinInfo) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val builder = UzipOpener.Builder()
            builder.unzipFileTo(context, File(skinPath), UccwFileUtils.getTempSkinsDir())
            // Set before build() so the opener is built with it.
            builder.eraseDestinationFolder = true
            val opener = builder.build()

            opener.open()

            val unzipFolder = opener.skinFile.toString()

            val uzipFileToLoad = FilenameUtils.a(unzipFolder)

            val skinInfo = UccwSkinInfo.temp(unzipFolder)

            // Throws if UccwSkinInfo.temp returned null.
            val skin = UccwSkinInflator(context).inflate(skinInfo!!)

            val castedSkin = skin

            castedSkin.saveTo(File(UccwFileUtils.getLocalSkinFilePath(uzipFileToLoad)))

            // The skin is looked up again by file name with ".uccw" appended, for example "clock"
            // gives "clock.uccw".
            val skinInfo2 = UccwSkinInfo.local("$uzipFileToLoad.uccw")

            skinReady(callBack, skinInfo2)

            loading.k(false)
        }
    }

    /**
     * openInputStream may return null, and then the use block is skipped and callBack is never
     * invoked.
     */
    fun createTempUzipFromContentUri(context: Context, data: Uri, callBack: (String?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val inputStream = context.contentResolver.openInputStream(data)
                // use closes the stream even if the body throws.
                inputStream?.use { input ->
                    val tempUzipPath = File(UccwFileUtils.getTempDir(context), "tempUzip.uzip")
                    MediaSessionCompat.e(context, "UnpackUzipFragment: temp uzip path: $tempUzipPath")
                    FileUtils.d(input, tempUzipPath)
                    withContext(Dispatchers.Main) { callBack.invoke(tempUzipPath.toString()) }
                }
            } catch (e: FileNotFoundException) {
                MediaSessionCompat.e(context, "UnpackUzipFragment: FileNotFoundException")
                status.k("Error code 0")
            } catch (e: IOException) {
                MediaSessionCompat.e(context, "UnpackUzipFragment: IOException")
                status.k("Error code 1")
            }
            // Runs after success and after either caught error.
            loading.k(false)
        }
    }

    /**
     * Works on the temp uzip contents directory that unpackUzipInTempDir fills.
     */
    fun copyUzipContentsWithNewName(context: Context, tempUzipPath: File, newName: String, callBack: (UccwSkinInfo) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val saveUzipAsDM = SaveUzipWithDifferentNameDataModel(UccwFileUtils.getTempUzipContentsDir(context), tempUzipPath, newName)

            MediaSessionCompat.e(
                context,
                "UnpackUzipViewModel.unzipWithNewName Saving uzip as - $newName")

            val newSkinFileInCustomWidgetDir = saveUzipAsDM.newSkinFile

            MediaSessionCompat.e(context, "UnpackUzipViewModel.unzipWithNewName: old dir: ${saveUzipAsDM.oldSkinDir}, new dir: ${saveUzipAsDM.newSkinDir}")

            try {
                // A copy failure is reported, but the method still goes on to inflate and save the
                // skin.
                FileUtils.b(saveUzipAsDM.oldSkinDir, saveUzipAsDM.newSkinDir)
                status.k("Copying resources")
            } catch (e: IOException) {
                status.k("Error copying resources")
                MediaSessionCompat.e(context, "UnpackUzipViewModel.unzipWithNewName Error copying resources to new Dir...")
            }

            MediaSessionCompat.e(context, "UnpackUzipViewModel.unzipWithNewName: old Skin file location in temp dir: ${saveUzipAsDM.oldSkinFilePath}")

            val skinInfo = UccwSkinInfo.temp(saveUzipAsDM.oldSkinFilePath)

            val skin = UccwSkinInflator(context).inflate(skinInfo!!)

            val castedSkin = skin

            // Points the skin at the copied resource directory before saving, so the saved skin
            // refers to newSkinDir rather than the temp one.
            castedSkin.setSkinDir(saveUzipAsDM.newSkinDir.toString())

            castedSkin.saveTo(newSkinFileInCustomWidgetDir)

            try {
                FileUtils.c(saveUzipAsDM.sourceFile, saveUzipAsDM.targetFile)
            } catch (e: IOException) {
                status.k("Error code 4")
            }

            // For example, newName "Weather" is looked up as "Weather.uccw".
            val skinInfo2 = UccwSkinInfo.local("$newName.uccw")

            skinReady(callBack, skinInfo2)

            loading.k(false)
        }
    }

    fun unpackUzipInTempDir(context: Context, zipPath: String, callBack: (File?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val tempUzipContentsDir = UccwFileUtils.getTempUzipContentsDir(context)

            if (!tempUzipContentsDir.exists()) {
                // mkdir creates only this last directory level.
                tempUzipContentsDir.mkdir()
            }

            MediaSessionCompat.e(context, "UnpackUzipViewModel.unzipWithNewName tempUzipContentsDir: $tempUzipContentsDir")

            try {
                FileUtils.a(tempUzipContentsDir)
            } catch (e: IOException) {
                MediaSessionCompat.e(context, "UnpackUzipViewModel.unzipWithNewName Error cleaning temp dir...")
                status.k("Error code 2")
            }

            val builder = UzipOpener.Builder()
            builder.unzipFileTo(context, File(zipPath), tempUzipContentsDir)
            builder.eraseDestinationFolder = true
            val opener = builder.build()

            opener.open()

            MediaSessionCompat.e(context, "UnpackUzipViewModel.unzipWithNewName Unzipping uzip contents completed...")

            // Only the top level of the unpacked directory is searched
            val skinFiles = FileUtils.listFiles(tempUzipContentsDir, arrayOf("uccw"), false)

            // If several .uccw files sit at the top level, only the first one returned by the
            // listing is used.
            if (skinFiles.isNotEmpty()) {
                val oldSkinFile = skinFiles.first()
                MediaSessionCompat.e(context, "UnpackUzipViewModel.unzipWithNewName skin file in uzip: $oldSkinFile")
                withContext(Dispatchers.Main){callBack.invoke(oldSkinFile)}
            } else {
                // The callback gets null before status is given error code 3.
                withContext(Dispatchers.Main){callBack.invoke(null)}
                status.k("Error code 3")
            }

            loading.k(false)
        }
    }

    // Hands the skin over to the callback on the main thread
    suspend fun skinReady(callBack: (UccwSkinInfo) -> Unit, item: UccwSkinInfo) {
        withContext(Dispatchers.Main) { callBack.invoke(item) }
    }
}
