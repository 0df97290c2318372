/*
 * Copies LiveData values into the backup fragment's views, and the action code fixes both the
 * target view and the type the value must have. Codes 0 and 1 take a Boolean for the progress bar,
 * and code 2 and the fallback take a nullable String for a status text. Code 3 takes the chosen
 * folder URI as a string, shows it as a label and passes it on to the fragment.
 */
package `in`.obbelio.customwidget.ui_new.fragments.migrate_skins

import android.net.Uri
import androidx.core.net.toFile
import androidx.core.view.isVisible
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.Observer
import `in`.obbelio.customwidget.R

class BackupSkinsObserver(
    val fragment: BackupSkinsFragment,
    val action: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (action) {
            0 -> {
                fragment.binding.progressBar.isVisible = value as Boolean
                fragment.binding.backupStatusText.text =
                    fragment.getString(R.string.waiting_for_backup_skins_folder)
            }
            1 -> fragment.binding.progressBar.isVisible = value as Boolean
            2 -> fragment.binding.backupStatusText.text = value as String?
            3 -> {
                val uriPath = value as String?
                val uri = Uri.parse(uriPath)
                try {
                    // Show the document's name, else the plain file path
                    var path = DocumentFile.d(fragment.requireContext(), uri).e()
                    if (path == null) {
                        path = uri.toFile().absolutePath
                    }
                    fragment.binding.backupFolderText.text = path
                } catch (e: IllegalArgumentException) {
                    fragment.binding.backupFolderText.text = uriPath
                }
                // The label is set for any value, but only a non-blank string reaches
                // setBackupFolder.
                if (!uriPath.isNullOrBlank()) {
                    fragment.setBackupFolder(uri)
                }
            }
            else -> {
                fragment.binding.restoreStatusText.text = value as String?
            }
        }
    }
}
