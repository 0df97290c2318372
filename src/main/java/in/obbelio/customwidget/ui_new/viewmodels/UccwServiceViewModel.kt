/*
 * Checks the local skins directory on an IO coroutine when the ViewModel is created, and migrates
 * skins if it is empty. Migration copies the external-storage root folder into that directory and
 * then runs installed-skin processing, logging each skin name. Any exception during migration is
 * logged and the rest is skipped. Location preferences are exposed as LiveData, and updateLocation
 * refreshes them off the main thread.
 */
package `in`.obbelio.customwidget.ui_new.viewmodels

import android.app.Application
import android.os.Environment
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import `in`.sytatra.core_module.logMessage
import `in`.obbelio.customwidget.MyApplication
import `in`.obbelio.customwidget.prefs.PrefsRepository
import `in`.obbelio.customwidget.uccw_model.UccwConstants
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import `in`.obbelio.customwidget.ui_new.fragments.migrate_skins.MigrateSkinsViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UccwServiceViewModel(val app: Application) : AndroidViewModel(app) {
    val location: LiveData<String> = PrefsRepository.location.asLiveData()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // list() returns null when the path is not a readable directory, and isNullOrEmpty
            // treats that the same as an empty folder, so migration is attempted in both cases.
            val skins = UccwFileUtils.getLocalSkinsDir().list()
            if (skins.isNullOrEmpty()) {
                // Copy data to new skins folder
                MyApplication.appContext.logMessage("Copying contents of old skins to new dir"
                )
                try {
                    // With overwrite set to false, copyRecursively throws when a target file
                    // already exists, which lands in the catch below and skips skin processing.
                    File(
                        Environment.getExternalStorageDirectory(),
                        UccwConstants.FileConstants.rootFolder
                    ).copyRecursively(
                        UccwFileUtils.getLocalSkinsDir(), false
                    )
                    // Runs only after the copy finishes without throwing.
                    MigrateSkinsViewModel.processInstalledSkins(app) { skinName ->
                        Log.d("uccw", "UccwServiceViewModel: Migrating skin processing: ${skinName}")
                    }

                } catch (e: Exception) {
                    Log.d("uccw", "UccwServiceViewModel: Migrating skins error: $e")
                }
            }
        }
    }

    fun updateLocation() {
        viewModelScope.launch(Dispatchers.IO) {
            PrefsRepository.updateLocation()
        }
    }
}
