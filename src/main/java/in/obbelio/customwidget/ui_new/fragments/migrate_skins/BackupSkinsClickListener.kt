/*
 * Routes each click on the backup screen by the action code set at construction: 0 opens the
 * folder picker, 1 starts a backup, and any other code opens a file picker that accepts every MIME
 * type.
 */
package `in`.obbelio.customwidget.ui_new.fragments.migrate_skins

import android.net.Uri
import android.view.View

class BackupSkinsClickListener(
    val fragment: BackupSkinsFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.pickBackupZipDocumentTreeContract.launch(null, null)
            1 -> {
                val uriPath = fragment.backupViewModel.backupSkinsFolderText.value
                // A blank or unset folder text skips the backup silently, and the message that
                // backupSkins reports is shown in the zip path text.
                if (!uriPath.isNullOrBlank()) {
                    val model = fragment.backupViewModel
                    val uri = Uri.parse(uriPath)
                    model.backupSkins(uri) { message ->
                        fragment.binding.textBackupZipPath.text = message
                    }
                }
            }
            else -> fragment.openDocumentLauncher.launch(arrayOf("*/*"), null)
        }
    }
}
