package `in`.obbelio.customwidget.ui_new.fragments.migrate_skins

import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import `in`.obbelio.customwidget.R
import kotlinx.coroutines.flow.first

/**
 * The daily skins backup, to the folder the user chose on the backup screen. With no folder
 * chosen there is nothing to do; a failed backup is retried.
 */
class BackupSkinsWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val folder = BackupSkinsRepository.backupSkinsFolderFlow.first()
        if (folder.isEmpty()) return Result.success()
        var message = ""
        BackUpSkinsUtils.backUp(applicationContext, Uri.parse(folder)) { message = it }
        return if (message == applicationContext.getString(R.string.backup_failed)) Result.retry()
        else Result.success()
    }
}
