/*
 * Turns the stored backup folder and last backup time into LiveData for a screen, formatting the
 * time as a localized label. It runs skin backups on the IO dispatcher and raises isLoading around
 * them. Auto backup reads the stored time once and calls backupSkins only when the last backup is
 * old enough.
 */
package `in`.obbelio.customwidget.ui_new.fragments.migrate_skins

import android.app.Application
import android.net.Uri
import android.text.format.DateUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import `in`.obbelio.customwidget.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class BackupSkinsViewModel(app: Application) : AndroidViewModel(app) {

    private val application = app

    /**
     * Set with postValue because backups run off the main thread.
     */
    val isLoading = MutableLiveData<Boolean>()

    val backupSkinsFolderText: LiveData<String> =
        BackupSkinsRepository.backupSkinsFolderFlow
            .asLiveData()


    /**
     * A time of zero gives an empty label, so nothing is shown before the first backup; otherwise
     * the label shows the time before the date.
     */
    val lastBackupText: LiveData<String> =
        Transformations.map(BackupSkinsRepository.lastBackupTimeFlow.asLiveData()) { lastBackupTime ->
            if (lastBackupTime == 0L) ""
            else {
                val prefix = application.getString(R.string.last_backup)
                val date = DateUtils.formatDateTime(application, lastBackupTime, DateUtils.FORMAT_SHOW_DATE)
                val time = DateUtils.formatDateTime(application, lastBackupTime, DateUtils.FORMAT_SHOW_TIME)
                "$prefix: $time, $date"
            }
        }



    /**
     * The flag stays true for the whole backUp call and is reset after it returns.
     */
    fun backupSkins(docUri: Uri, callback: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            isLoading.postValue(true)
            BackUpSkinsUtils.backUp(application, docUri, callback)
            isLoading.postValue(false)
        }
    }

    /**
     * With no backup yet, the stored time is 0 and the gap is huge, so a backup runs; at 90
     * minutes, 5,400,000 ms is under 7,200,000 ms, so it is skipped.
     */
    fun autoBackupSkins(docUri: Uri, callback: (String) -> Unit) {
        viewModelScope.launch {
            val currentTime = System.currentTimeMillis()
            // first() takes the current stored value once instead of collecting updates.
            val lastBackupTime = BackupSkinsRepository.lastBackupTimeFlow.first()
            // Back up again only when the last backup is more than two hours old
            if (currentTime - lastBackupTime > 2 * DateUtils.HOUR_IN_MILLIS) {
                // This starts its own coroutine, so the outer one ends without waiting for the
                // backup.
                backupSkins(docUri, callback)
            }
        }
    }
}
