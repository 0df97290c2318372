/*
 * Handles picker results for the backup screen by action code. Code 0 gets a folder tree URI and
 * sets it as the backup folder, and any other code gets a zip URI and starts a restore. A null
 * result, as from a cancelled picker, does nothing in either case.
 */
package `in`.obbelio.customwidget.ui_new.fragments.migrate_skins

import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import androidx.activity.result.ActivityResultCallback

class BackupSkinsResultCallback(
    val fragment: BackupSkinsFragment,
    val action: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (action) {
            0 -> {
                val treeUri = result as Uri?
                if (treeUri != null) {
                    // setBackupFolder receives the document URI of the tree's root, which is built
                    // from the tree URI and its document id.
                    val documentUri = DocumentsContract.buildDocumentUriUsingTree(
                        treeUri,
                        DocumentsContract.getTreeDocumentId(treeUri)
                    )
                    // The persistable read and write grant is taken on the tree URI itself, and if
                    // it fails, the folder is still set.
                    try {
                        fragment.requireContext().applicationContext.contentResolver
                            .takePersistableUriPermission(
                                treeUri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            )
                    } catch (e: Exception) {
                        // Continue without a persisted grant
                    }
                    fragment.setBackupFolder(documentUri)
                }
            }
            else -> {
                val zipUri = result as Uri?
                if (zipUri != null) {
                    fragment.restoreSkinsViewModel.restoreSkins(zipUri) { }
                }
            }
        }
    }
}
