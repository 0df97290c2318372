/*
 * Lists a folder's names for display from disk, optionally through a Room cache of earlier
 * listings, and splits a path into breadcrumb segments. Each public call starts a coroutine on the
 * IO dispatcher and reports through LiveData with postValue. getFileInDir sets the loading flag
 * around its work. Both of its branches turn names into FileItem rows through buildFileItems.
 */
package `in`.sytatra.file_explorer_2.database

import android.app.Application
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import `in`.sytatra.file_explorer_2.DirectoryCheck
import `in`.sytatra.file_explorer_2.FileItem
import `in`.sytatra.file_explorer_2.FileUtils
import `in`.sytatra.file_explorer_2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.io.FilenameUtils
import java.io.File

class FileExplorerChildViewModel(application: Application) : AndroidViewModel(application) {
    private val loading = MutableLiveData<Boolean>()
    /**
     * Exposes the same object as loading, so observers see every value posted there.
     */
    val loadingStatus: MutableLiveData<Boolean> = loading

    private val fileItems = MutableLiveData<List<FileItem>>()
    val observableFileItems: LiveData<List<FileItem>> = fileItems

    /**
     * Holds the root path first, then each folder name below it, as set by setPath.
     */
    val pathSegments = MutableLiveData<List<String?>>()

    /**
     * With the database, the cached listing is shown first. The disk listing then replaces it and
     * the cache, but only when the two name sets differ. If both are empty, no list is posted for
     * this call.
     */
    fun getFileInDir(dir: File, fileExtensions: List<String>, mode: Int, useDatabase: Boolean) {
        loading.postValue(true)

        viewModelScope.launch(Dispatchers.IO) {
            if (!useDatabase) {
                val files = FileUtils.getListOfFilesFrom(dir, fileExtensions.toTypedArray(), mode)
                fileItems.postValue(buildFileItems(dir, files))
                loading.postValue(false)
                return@launch
            }

            Log.d("FileExplorer", "FileExplorerViewModel: current dir: ${dir.path}")

            val context = getApplication<Application>()

            val db = FilesDatabase.getInstance(context)

            val fileItemDao: FilesDao = db.filesDao()

            // The names are sorted alphabetically, then a stable sort moves names that start with
            // a dot but don't end with one to the end. For example, ".git" goes last, while ".."
            // keeps its place.
            val filesInDatabase = fileItemDao.findFileNamesIn(dir.path).distinct().sorted().sortedBy {
                it.startsWith('.') && !it.endsWith('.')
            }
            Log.d("FileExplorer", "FileExplorerViewModel: files in database: $filesInDatabase")

            // An empty cache posts nothing here, so a first visit shows only the disk listing
            // below.
            if (filesInDatabase.isNotEmpty()) {
                fileItems.postValue(buildFileItems(dir, filesInDatabase))
            }

            Log.d("FileUtils", "listDirFilterByExtensions extensions $fileExtensions")
            val files = FileUtils.getListOfFilesFrom(dir, fileExtensions.toTypedArray(), mode)
                .filter { fileName ->
                    val subFile = File(dir, fileName)
                    if (subFile.isDirectory) {
                        Log.d("FileUtils", "listDirFilterByExtensions $fileName")
                        // keep a directory only if some file beneath it has one of the extensions
                        var found = false
                        // walk begins with the folder itself. The first file with a listed
                        // extension returns true and ends indexOfFirst. With no match the result
                        // is -1, and the folder is dropped.
                        subFile.walk().indexOfFirst {
                            if (!found && fileExtensions.contains(it.extension)) {
                                Log.d("FileUtils", "listDirFilterByExtensions sub dir: $it ${it.extension}")
                                found = true
                            }
                            found
                        } > -1
                    } else {
                        true
                    }
                }

            Log.d("FileExplorer", "FileExplorerViewModel: files: $files")

            // Compared as sets, so order and duplicates don't count, and an unchanged folder keeps
            // the cached list already posted.
            if (files.toSet() == filesInDatabase.toSet()) {
                loading.postValue(false)
                return@launch
            }

            Log.d("FileExplorer", "FileExplorerViewModel: saving new files in database")

            fileItems.postValue(buildFileItems(dir, files))

            // The folder's old rows go first, so deleted names leave the cache.
            fileItemDao.deleteFilesIn(dir.path)
            for (fileName in files) {
                val filesTable = FilesTable(0, fileName, dir.path, false)
                fileItemDao.insertFile(filesTable)
            }

            loading.postValue(false)
        }

    }

    /**
     * Example: rootPath /sdcard and path /sdcard/Docs/a leave /Docs/a, which splits to "", "Docs",
     * "a". Dropping empty parts gives [/sdcard, Docs, a]. path must start with rootPath, since a
     * shorter path makes substring throw.
     */
    fun setPath(rootPath: String, path: String) {
        viewModelScope.launch(Dispatchers.IO) {

        val segments = ArrayList<String?>()

        segments.add(rootPath)

        path.substring(rootPath.length).let {
            if (it.isNotEmpty()) {
                it.split(File.separator).forEach {segment ->
                    if (segment.isNotEmpty()) {
                        segments.add(segment)
                    }
                }
            }
        }
        pathSegments.postValue(segments)
        }


    }

    /**
     * Each name gets its icon from the first matching case, and an empty name or an unlisted
     * extension gets ic_empty. The third FileItem argument is always ic_empty.
     */
    private fun buildFileItems(dir: File, list: List<String>): List<FileItem> {
        return list.map {
            FileItem(
                it,
                when {
                    TextUtils.isEmpty(it) -> R.drawable.ic_empty
                    DirectoryCheck.isDirectory(dir, it) -> R.drawable.ic_folder
                    FilenameUtils.isExtension(it, arrayOf("ctxt")) -> R.drawable.ic_pdf
                    FilenameUtils.isExtension(it, arrayOf("mht", "mhtml")) -> R.drawable.ic_mht
                    FilenameUtils.isExtension(it, arrayOf("htm", "html")) -> R.drawable.ic_html
                    FilenameUtils.isExtension(it, arrayOf("xhtml")) -> R.drawable.ic_xhtml
                    FilenameUtils.isExtension(it, arrayOf("uzip")) -> R.drawable.ic_ukh_zipped
                    else -> R.drawable.ic_empty
                },
                R.drawable.ic_empty
            )
        }
    }
}
