package `in`.obbelio.customwidget.ui_new.fragments.migrate_skins

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import `in`.sytatra.core_module.logMessage
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import java.io.BufferedOutputStream
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BackUpSkinsUtils {

	suspend fun backUp(
		context: Context,
		docUri: Uri,
		onComplete: (String) -> Unit
	) {
		//Remember the chosen backup folder
		BackupSkinsRepository.setBackupSkinsFolder(docUri.toString())

		val file = DocumentFile.fromTreeUri(context, docUri)!!

		//1. Remove all "Previous backups" folders:
		file.listFiles().filter {
			it.isDirectory && it.name?.contains("Previous backups") == true
		}.forEach {
			it.delete()
		}

		//2. Sort last backups, newest first
		val files = file.listFiles().let {
			// Newest first, so index 0 in step 3 is the latest backup to keep; the others are
			// deleted.
			if(it.size > 1) it.sortedByDescending { file -> file.lastModified() }
			else it.toList()
		}

		//3. Move last backup from home directory to "Previous backups" folder:
		files.filter {
			it.isFile && it.name?.contains("UccwSkinsBackup") == true
		}.also { lastBackups ->
			if(lastBackups.isNotEmpty()) {
				//Delete all except latest backup
				lastBackups.forEachIndexed { index, documentFile ->
					if(index != 0) documentFile.delete()
				}

				//Move latest (zero index) backup to "Previous backups" folder
				val previousBackups = file.findFile("Previous backups") ?: file.createDirectory("Previous backups")
				previousBackups?.createFile("application/zip", "UccwSkinsBackup")?.also {
					context.contentResolver.openOutputStream(it.uri)?.use { outputStream ->
						val lastBackupFile = lastBackups[0]
						// copyTo returns the bytes copied. If the source can't be opened, or it is
						// empty, size stays 0 and the source backup is kept.
						val size = context.contentResolver.openInputStream(lastBackupFile.uri)?.copyTo(outputStream) ?: 0L
						if(size > 0) {
							//The backup has been copied to target location. Delete source backup.
							lastBackupFile.delete()
						}
					}
				}
			}
		}

		//4. Create new zip to get ready to save local skins to backup folder
		val backupSkinsZipUtils = BackupSkinsZipUtils(context)
		ZipOutputStream(BufferedOutputStream(FileOutputStream(backupSkinsZipUtils.zipFile))).use { zos ->
			UccwFileUtils.getLocalSkinsDir().listFiles()?.forEach {
				context.logMessage("BackupSkinsZipUtils: zip: $it")
				backupSkinsZipUtils.addFileToZip(it, it.name, zos)
			}
		}

		val size = DocumentFile.fromTreeUri(context, docUri)!!.createFile(
			"application/zip",
			"UccwSkinsBackup"
		)?.let { df ->
			context.contentResolver.openOutputStream(df.uri)?.use {
				FileInputStream(backupSkinsZipUtils.zipFile).copyTo(it)
			}
		} ?: 0L

		// onComplete always runs on the main thread, so callers may update the UI from it.
		withContext(Dispatchers.Main){
			if(size <= 0) onComplete(context.getString(R.string.backup_failed))
			else{
				// The backup time is recorded only when some bytes were written.
				BackupSkinsRepository.setLastBackupTime(System.currentTimeMillis())
				onComplete("UccwSkinsBackup.zip")
			}
		}
	}
}
