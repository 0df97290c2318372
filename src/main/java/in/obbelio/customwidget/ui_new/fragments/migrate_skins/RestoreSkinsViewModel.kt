/*
 * Restores skins from a .uzip backup. The picked content is copied into a temp file and unpacked
 * with UzipOpener into a temp unzip folder that is emptied first. The UccwSkinsBackup folder
 * inside is then handed to MigrateSkinsViewModel.copyDuplicateSkins, and processInstalledSkins
 * saves the installed skins again. If the backup cannot be read, finishRestore ends the run early
 * and posts no status.
 */
package `in`.obbelio.customwidget.ui_new.fragments.migrate_skins

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import `in`.sytatra.core_module.logMessage
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import `in`.obbelio.customwidget.uzip.UzipOpener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.io.FileUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

class RestoreSkinsViewModel(
    val app: Application
) : AndroidViewModel(app) {
    val isRestoring: MutableLiveData<Boolean> = MutableLiveData()
    val statusMessage: MutableLiveData<String> = MutableLiveData()

    /**
     * Runs on Dispatchers.IO in viewModelScope. isRestoring goes true at the start and false on
     * both the early-exit path and the normal path.
     */
    fun restoreSkins(uzipUri: Uri, onComplete: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            isRestoring.postValue(true)

            val uZipFile = try {
                // openInputStream can return null, which skips the block and ends through
                // finishRestore. use closes the stream whether or not the copy succeeds.
                app.contentResolver.openInputStream(uzipUri)?.use { inputStream ->
                    val uZipFile = File(UccwFileUtils.getTempDir(app), "tempUzip.uzip")
                    app.logMessage("RestoreSkinsViewModel: temp uzip path: $uZipFile"
                    )
                    FileUtils.copyInputStreamToFile(
                        inputStream, uZipFile
                    )
                    return@use uZipFile
                } ?: return@launch finishRestore(onComplete)
            } catch (e: FileNotFoundException) {
                app.logMessage("RestoreSkinsViewModel: FileNotFoundException"
                )
                return@launch finishRestore(onComplete)
            } catch (e: IOException) {
                app.logMessage("RestoreSkinsViewModel: IOException"
                )
                return@launch finishRestore(onComplete)
            } catch (e: Exception) {
                app.logMessage("RestoreSkinsViewModel: $e"
                )
                return@launch finishRestore(onComplete)
            }

            // Unzip the uzip into the temp unzip dir

            val tempUnzipDirForBackupFromOtherFolders =
                UccwFileUtils.getTempUnzipDir(app)

            if (!tempUnzipDirForBackupFromOtherFolders.exists()) {
                tempUnzipDirForBackupFromOtherFolders.mkdir()
            }

            app.logMessage("RestoreSkinsViewModel.unzipWithNewName tempUzipContentsDir: ${this@RestoreSkinsViewModel}"
            )

            try {
                // Emptying the folder keeps files from an earlier restore out of this one. If
                // cleaning fails, it is only logged and unzipping writes over whatever is left.
                FileUtils.cleanDirectory(tempUnzipDirForBackupFromOtherFolders)
            } catch (e: IOException) {
                app.logMessage("RestoreSkinsViewModel.unzipWithNewName Error cleaning temp dir..."
                )
            }


            // Later steps read only the UccwSkinsBackup subfolder of this destination, and
            // copyDuplicateSkins deletes that subfolder when it finishes.
            UzipOpener.Builder().apply {
                context = app
                uzipFile = uZipFile
                destDir = tempUnzipDirForBackupFromOtherFolders
                enabled = true
            }.build().unzip()

            app.logMessage("RestoreSkinsViewModel.unzipWithNewName Unzipping uzip contents completed..."
            )

            val tempUzipContentsDir = tempUnzipDirForBackupFromOtherFolders
            // The count is not used: the restore goes on whether or not skins were found
            val skinFilesCount = FileUtils.listFiles(
                tempUzipContentsDir,
                arrayOf("uccw"),
                false
            ).size

            // backup of skins from other directories
            statusMessage.postValue("Unzipping skins")

            //copy skins from temp dir to ucc directory
            MigrateSkinsViewModel.copyDuplicateSkins(app, File(
                UccwFileUtils.getTempUnzipDir(app), "UccwSkinsBackup"
            ))

            // Each skin name is posted after the update_skin text and a colon, while migration
            // uses a plain space there.
            MigrateSkinsViewModel.processInstalledSkins(app) {
                statusMessage.postValue(app.getString(R.string.update_skin) + ": $it")
            }

            statusMessage.postValue(app.getString(R.string.restored))
            isRestoring.postValue(false)
            withContext(Dispatchers.Main) {
                onComplete()
            } //invoke callback
        }
    }

    /**
     * Ends an aborted restore: resets isRestoring and calls onComplete on the main thread, leaving
     * statusMessage at whatever it last held.
     */
    private suspend fun finishRestore(onComplete: () -> Unit) {
        isRestoring.postValue(false)
        withContext(Dispatchers.Main) {
            onComplete()
        }
    }
}
