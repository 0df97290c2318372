/*
 * Lists a directory filtered by allowed extensions and publishes the names as icon-tagged items
 * through LiveData. With shouldShowExternalStorage set, it first publishes any rows cached in
 * FilesDatabase for that path. It then rescans the disk on the IO dispatcher and drops folders
 * with no allowed file anywhere beneath them. If the scan differs from the cache, it publishes the
 * scan and rewrites the cached rows. Otherwise it simply lists the directory and publishes the
 * result. loading is set to false when either path finishes, and nothing here sets it to true.
 */
package `in`.sytatra.file_explorer_2.database

import android.app.Application
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import `in`.sytatra.file_explorer_2.FileItem
import `in`.sytatra.file_explorer_2.FileUtils
import `in`.sytatra.file_explorer_2.Item
import `in`.sytatra.file_explorer_2.R

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.apache.commons.io.FilenameUtils

class FileExplorerFragmentViewModel(application: Application) : AndroidViewModel(application) {

    private val mutableLoading = MutableLiveData<Boolean>()
    /**
     * This exposes the same MutableLiveData rather than a read-only view, so observers can also
     * write it.
     */
    val loading: MutableLiveData<Boolean> = mutableLoading
    private val mutableFiles = MutableLiveData<List<Item>>()
    val files: LiveData<List<Item>> = mutableFiles

    fun getFileInDir(
        shouldShowExternalStorage: Boolean,
        dir: File,
        allowedTypes: List<String>,
        readFolders: Int,
    ) {
        // The coroutine runs in viewModelScope, which uses the main dispatcher, so the LiveData
        // value assignments happen on the main thread. The listing and database work is moved to
        // IO with withContext.
        viewModelScope.launch {
            if (shouldShowExternalStorage) {
                Log.d("FileExplorer", "FileExplorerViewModel: current dir: ${dir.path}")
                val filesDao = FilesDatabase.getInstance(getApplication()).filesDao()
                val filesInDir = withContext(Dispatchers.IO) { filesDao.getFilesInDir(dir.path) }
                // An empty cache publishes nothing, so observers keep whatever list they had until
                // the disk scan finishes.
                if (filesInDir.isNotEmpty()) {
                    mutableFiles.value = filesInDir.toFileItems(dir)
                }
                Log.d("FileExplorer", "FileExplorerViewModel: files in database: $filesInDir")
                Log.d(
                    "FileUtils",
                    ("listDirFilterByExtensions extensions $allowedTypes")
                )
                val files = withContext(Dispatchers.IO) {
                val filesAndFolders: List<String> = FileUtils.listDirFilterByExtensions(
                    dir,
                    allowedTypes.toTypedArray(),
                    readFolders
                )
                // The folder filter removes entries from this copy while it iterates the
                // unmodified original list.
                val files = filesAndFolders.toMutableList()
                filesAndFolders.forEach {
                    File(dir, it)
                        .let { file ->
                            if (file.isDirectory) {
                                Log.d(
                                    "FileUtils",
                                    "listDirFilterByExtensions $it"
                                )
                                // A folder is kept only if it or something below it has an allowed extension
                                var include = false
                                // walkTopDown yields the folder itself first, so a folder whose
                                // own name ends in an allowed extension counts as a match.
                                // Extensions are compared without the dot and case-sensitively.
                                // indexOfFirst stops at the first entry where include turns true,
                                // and it returns -1 only when no entry in the whole tree matched.
                                val index = file.walkTopDown().indexOfFirst { file ->
                                    if (!include) {
                                        if (file.extension in allowedTypes) {
                                            Log.d(
                                                "FileUtils",
                                                "listDirFilterByExtensions sub dir: $file ${file.extension}"
                                            )
                                            include = true
                                        }
                                    }
                                    include
                                }
                                if (index == -1) {
                                    // This removes the first entry equal to the folder name.
                                    files.remove(it)
                                }
                            }
                        }
                }
                files
                }
                Log.d("FileExplorer", "FileExplorerViewModel: files: $files")
                // The comparison is by element and by order, so the same names in a different
                // order count as a change and rewrite the cache. When both lists are empty it
                // returns without ever setting files.
                if (files.toList() == filesInDir.toList()) {
                    mutableLoading.value = false
                    return@launch
                }
                Log.d("FileExplorer", "FileExplorerViewModel: saving new files in database")
                mutableFiles.value = files.toFileItems(dir)
                // The folder's old rows go first, so deleted names leave the cache; each name is
                // then inserted as a new row for this directory path.
                withContext(Dispatchers.IO) {
                    filesDao.deleteFilesIn(dir.path)
                    files.forEach { file ->
                        filesDao.insert(FilesTable(0, file, dir.path, false))
                    }
                }
                mutableLoading.value = false
                return@launch
            }
            // This path applies no folder pruning and uses no cache. The raw listing is converted
            // and published directly.
            mutableFiles.value = withContext(Dispatchers.IO) { FileUtils.listDirFilterByExtensions(
                dir,
                allowedTypes.toTypedArray(),
                readFolders
            ) }.let { files ->
                files
                    .toFileItems(dir)
            }
            mutableLoading.value = false
        }
    }

    /**
     * Each name gets the first icon whose test passes: an empty name, then a directory resolved
     * against dir, then the extension groups. FilenameUtils.isExtension matches exactly, so
     * "page.HTML" gets the transparent icon. A folder named "x.html" gets the folder icon because
     * the directory check comes first.
     */
    private fun List<String>.toFileItems(
        dir: File,
    ): List<Item> = ArrayList<Item>().apply {
        for (directory in this@toFileItems) {
            add(
                FileItem(
                    path = directory,
                    resourceIcon = if (TextUtils.isEmpty(directory)) {
                        R.drawable.transparent
                    } else if (File(
                            dir, directory
                        ).isDirectory
                    ) {
                        R.drawable.ic_folder_grey600_36dp
                    } else if (FilenameUtils.isExtension(
                            directory,
                            arrayOf("ctxt")
                        )
                    ) {
                        R.drawable.ic_ctxt_icon
                    } else if (FilenameUtils.isExtension(
                            directory,
                            arrayOf("mht", "mhtml")
                        )
                    ) {
                        R.drawable.ic_mhtml
                    } else if (FilenameUtils.isExtension(
                            directory,
                            arrayOf("htm", "html")
                        )
                    ) {
                        R.drawable.ic_html_icon
                    } else if (FilenameUtils.isExtension(
                            directory,
                            arrayOf("xhtml")
                        )
                    ) {
                        R.drawable.ic_xhtml
                    } else if (FilenameUtils.isExtension(
                            directory,
                            arrayOf("uzip")
                        )
                    ) {
                        R.drawable.ic_uzip
                    } else {
                        R.drawable.transparent
                    },
                    resourceSubIcon = R.drawable.transparent
                )
            )
        }
    }
}
