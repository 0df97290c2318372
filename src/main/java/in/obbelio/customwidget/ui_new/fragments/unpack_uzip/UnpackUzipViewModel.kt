/*
 * Turns a uzip archive into an installed skin on background coroutines and hands results back
 * through callbacks run on the main dispatcher. The content-URI route chains three steps, each
 * started from the previous step's callback: copy the stream to a temp uzip, clear the temp unzip
 * dir and extract into it, then copy the resources and write the skin under a new name. Both
 * copyUzipContentsWithNewName and unpackUzipInTempDir use the same temp unzip dir, so the copy
 * step reads whatever the extraction left there. unpackUzip instead extracts straight into the
 * local skins dir, and unzipToInstall runs it on the path stored by setTempUzipPath. Failures post
 * short codes to statusMessage, and jobs that reach their end post false to isLoading.
 */
package `in`.obbelio.customwidget.ui_new.fragments.unpack_uzip

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import `in`.sytatra.core_module.logMessage
import `in`.obbelio.customwidget.SaveUzipWithDifferentNameDataModel
import `in`.obbelio.customwidget.uccw_model.UccwSkinInflator
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import `in`.obbelio.customwidget.uzip.UzipOpener
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.io.FileUtils
import org.apache.commons.io.FilenameUtils

class UnpackUzipViewModel : ViewModel() {

    /**
     * Set on the calling thread through setTempUzipPath and read by unzipToInstall, which passes
     * an empty string when it is null.
     */
    val tempPath = MutableLiveData<String>()
    val statusMessage = MutableLiveData<String>()
    val isLoading = MutableLiveData<Boolean>()

    fun copyUzipContentsWithNewName(context: Context, uzipFile: File,
                                                    newName: String, onSkinReady: (UccwSkinInfo) -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        val tempUzipContentsDir = UccwFileUtils.getTempUnzipDir(context)
        val saveUzipWithDifferentNameDataModel = SaveUzipWithDifferentNameDataModel(tempUzipContentsDir, uzipFile, newName)
        context.logMessage("UnpackUzipViewModel.unzipWithNewName Saving uzip as - $newName")

        val newSkinFile = saveUzipWithDifferentNameDataModel.skinFile
        val oldSkinDir = saveUzipWithDifferentNameDataModel.outputFile
        val newSkinDir = saveUzipWithDifferentNameDataModel.thumbDir

        context.logMessage("UnpackUzipViewModel.unzipWithNewName: old dir: $oldSkinDir, new dir: $newSkinDir")

        try {
            FileUtils.copyDirectory(oldSkinDir, newSkinDir)
            // This status is posted only after the copy succeeds; on failure the method still goes
            // on to inflate and write the skin.
            statusMessage.postValue("Copying resources")
        } catch (e: IOException) {
            statusMessage.postValue("Error copying resources")
            context.logMessage("UnpackUzipViewModel.unzipWithNewName Error copying resources to new Dir...")
        }

        val oldSkinFilePath = saveUzipWithDifferentNameDataModel.outputPath
        context.logMessage("UnpackUzipViewModel.unzipWithNewName: old Skin file location in temp dir: $oldSkinFilePath")
        val oldSkinInfo = UccwSkinInfo.temp(oldSkinFilePath)

        // The !! throws if inflation returns null, which ends the coroutine before isLoading is
        // reset.
        val skin = UccwSkinInflator(context).inflateSkin(oldSkinInfo)!!

        // Points the skin at the copied resource directory, so the written file refers to it
        // rather than to the temp unzip dir.
        skin.setSkinDirectory(newSkinDir.toString())

        skin.writeToFile(newSkinFile)

        try {
            // A failed thumbnail move is not fatal: only the status code is posted and the skin is
            // still reported.
            FileUtils.moveFile(saveUzipWithDifferentNameDataModel.thumbFile, saveUzipWithDifferentNameDataModel.namedThumbFile)
        } catch (ignored: IOException) {
            statusMessage.postValue("Error code 5")
        }

        // The lookup name is newName plus the extension, so "clock" becomes "clock.uccw"; the !!
        // throws if no local skin info is returned.
        val newSkinInfo = UccwSkinInfo.local("$newName${".uccw"}")!!

        skinReady(onSkinReady, newSkinInfo)
        isLoading.postValue(false)
    }

    fun unpackUzipInTempDir(context: Context, zipPath: String, onFileReady: (File?) -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        val tempUzipContentsDir = UccwFileUtils.getTempUnzipDir(context)

        if(!tempUzipContentsDir.exists()){
            tempUzipContentsDir.mkdir()
        }

        context.logMessage("UnpackUzipViewModel.unzipWithNewName tempUzipContentsDir: $tempUzipContentsDir")

        /*Clear temp dir for unzipping contents*/
        try {
            // Emptying the dir first means the .uccw listing below sees only this archive's files;
            // if cleaning fails, the error is logged and unzipping still proceeds.
            FileUtils.cleanDirectory(tempUzipContentsDir)
        } catch (ignored: IOException) {
            context.logMessage("UnpackUzipViewModel.unzipWithNewName Error cleaning temp dir...")
            statusMessage.postValue("Error code 3")
        }

        /*Unpack uzip to tempUzipContentsDir Directory*/
        UzipOpener.Builder()
            .setSources(context, File(zipPath), tempUzipContentsDir)
            .build()
            .unzip()

        context.logMessage("UnpackUzipViewModel.unzipWithNewName Unzipping uzip contents completed...")

        // Non-recursive, so only .uccw files at the top level of the unzip dir count.
        val unzippedFiles = FileUtils.listFiles(tempUzipContentsDir, arrayOf("uccw"), false)

        if (unzippedFiles.size > 0){
            // With several .uccw files, the first one the listing returns is used.
            val skinFileInUzip = unzippedFiles.first()
            context.logMessage("UnpackUzipViewModel.unzipWithNewName skin file in uzip: $skinFileInUzip")
            withContext(Dispatchers.Main){
                onFileReady(skinFileInUzip)
            }
        } else {
            withContext(Dispatchers.Main){
                onFileReady(null)
            }
            // The callback receives null before the error code is posted.
            statusMessage.postValue("Error code 4")
        }

        isLoading.postValue(false)
    }

    fun unpackUzip(context: Context, zipPath: String,
                                   onSkinReady: (UccwSkinInfo) -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        // Extracts directly into the local skins dir rather than the temp unzip dir; uccwFile is
        // read only after unzip has run.
        val uzipOpener = UzipOpener.Builder()
            .setSources(context, File(zipPath), UccwFileUtils.getLocalSkinsDir())
            .build()

        uzipOpener.unzip()

        val uccwFile = uzipOpener.uccwFile.toString()

        // Strips both the directory and the extension, so "/skins/Clock.uccw" gives "Clock".
        val skinNameWithoutExt = FilenameUtils.getBaseName(uccwFile)
        context.logMessage("UnpackUzipViewModel: unpackUzip: fileName: $uccwFile, skin name: $skinNameWithoutExt")


        val skin = UccwSkinInflator(context).inflateSkin(UccwSkinInfo.temp(uccwFile))!!

        /*write to apps folder as skin name + extension uccw*/
        val localSkin = File(UccwFileUtils.getLocalSkinPath(skinNameWithoutExt))
        context.logMessage("UnpackUzipViewModel: unpackUzip: localSkin: $localSkin")

        // The inflated skin is written back to the local skin path for that base name, and the
        // local skin info below is looked up by the same name.
        skin.writeToFile(localSkin)

        val newSkinInfo = UccwSkinInfo.local("$skinNameWithoutExt${".uccw"}")!!

        skinReady(onSkinReady, newSkinInfo)

        isLoading.postValue(false)
    }

    fun setTempUzipPath(skinPath: String) {
        this.tempPath.value = skinPath
    }

    fun unzipToInstall(context: Context, onSkinReady: (UccwSkinInfo) -> Unit) {
        // The outer launch only starts the viewModelScope job and returns at once; it does not
        // wait for it to finish.
        GlobalScope.launch {
            unpackUzip(context, tempPath.value?: "", onSkinReady)
        }
    }

    /**
     * Switches to the main dispatcher so that callers can touch UI state inside onSkinReady.
     */
    private suspend fun skinReady(onSkinReady: (UccwSkinInfo) -> Unit, info: UccwSkinInfo){
        withContext(Dispatchers.Main){
            onSkinReady(info)
        }
    }

    fun createTempUzipFromContentUri(context: Context, contentUri: Uri, onPathReady: (String) -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        try {
            // If openInputStream returns null, the block is skipped, onPathReady is never called,
            // and isLoading is still set to false.
            context.contentResolver.openInputStream(contentUri)?.use { inputStream ->

                val tempUzipFile = File(UccwFileUtils.getTempDir(context), "tempUzip.uzip")
                context.logMessage("UnpackUzipFragment: temp uzip path: $tempUzipFile")
                FileUtils.copyInputStreamToFile(inputStream, tempUzipFile)

                withContext(Dispatchers.Main) {
                    onPathReady(tempUzipFile.toString())
                }


            }
        } catch (ignored: FileNotFoundException) {
            // This catch has to come before the IOException one because FileNotFoundException is a
            // subclass of IOException and would otherwise be caught there.
            context.logMessage("UnpackUzipFragment: FileNotFoundException")
            statusMessage.postValue("Error code 0")
        } catch (ignored: IOException) {
            context.logMessage("UnpackUzipFragment: IOException")
            statusMessage.postValue("Error code 1")
        } catch (e: Exception){
            context.logMessage("UnpackUzipFragment: $e")
            statusMessage.postValue("Error code 2")
        }

        isLoading.postValue(false)
    }

    /**
     * Pipeline: copy the content URI to a temp uzip, unpack it into the temp dir, then save its
     * skin under saveUnzippedUccwAs. onSkinReady gets UccwSkinInfo.error()!! if no .uccw is found,
     * and is never called if the URI can't be read.
     */
    fun getSkinInfoFromContentUri(context: Context,
                                  contentUri: Uri,
                                  saveUnzippedUccwAs: String,
                                  onSkinReady: (UccwSkinInfo) -> Unit) {
        // Each step runs its callback on the main dispatcher, so every nested launch leaves it
        // before starting the next background step.
        GlobalScope.launch {

            createTempUzipFromContentUri(context, contentUri){uzipPath ->
                GlobalScope.launch {
                    unpackUzipInTempDir(context, uzipPath){ skinFile ->
                        GlobalScope.launch {
                            if (skinFile != null){
                                // The .uccw file found in the temp dir is passed as the uzipFile
                                // argument of the copy step.
                                copyUzipContentsWithNewName(context, skinFile, saveUnzippedUccwAs, onSkinReady)
                            } else {
                                // Runs when the unpacked archive holds no top-level .uccw file.
                                skinReady(onSkinReady, UccwSkinInfo.error()!!)
                            }
                        }
                    }
                }
            }
        }
    }
}
