package `in`.sytatra.file_explorer_2

import android.content.Context
import android.os.Environment
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.core.os.EnvironmentCompat

import java.io.File
import java.util.ArrayList

object FileUtils {

    /**
     * Returns the names of the folders and/or files in [dir], each group sorted case-insensitively;
     * files are filtered by [fileExtensions] when it is not empty
     */
    @JvmStatic // for java access
    fun getListOfFilesFrom(dir: File?, fileExtensions: Array<String>?, mode: Int): ArrayList<String> {
        Log.d("file_explorer_2", "FileUtils.getListOfFilesFrom dir: $dir, fileExtensions: ${fileExtensions?.contentToString()}, mode: $mode")
        val list = arrayListOf<String>()
        // A null dir gives an empty list rather than throwing.
        if (dir == null) return list

        // mode 0 lists files only
        if (mode != 0) {
            // File.list returns null if dir is not a directory or cannot be read; that counts as
            // empty. Folders are added before files.
            list.addAll(dir.list(DirOrFileFilter.dirFilter)?.sortedWith(String.CASE_INSENSITIVE_ORDER) ?: emptyList())
        }
        // mode 2 lists folders only
        if (mode != 2) {
            list.addAll(
                if (fileExtensions.isNullOrEmpty()) dir.list(DirOrFileFilter.fileFilter)?.sortedWith(String.CASE_INSENSITIVE_ORDER) ?: emptyList()
                else dir.list(FileNameFilter(fileExtensions))?.sortedWith(String.CASE_INSENSITIVE_ORDER) ?: emptyList()
            )
        }
        return list
    }

    fun getStorageDirs(context: Context?): List<String?> {
        val list = mutableListOf<String?>()
        // The context must be non-null. The array can hold nulls for volumes that are not
        // available.
        val dirs = ContextCompat.getExternalCacheDirs(context!!)
        // if dirs is empty or has only one File that is null or not mounted, return
        if (dirs.isEmpty() || dirs.size == 1 && (dirs[0] == null || Environment.MEDIA_MOUNTED != EnvironmentCompat.getStorageState(
                dirs[0]!!
            ))) {
            return list
        }
        // The first entry is always the primary storage root, not dirs[0] itself.
        list.add(Environment.getExternalStorageDirectory().absolutePath)
        for (i in 1 until dirs.size) {
            if (dirs[i] != null) {
                val status = EnvironmentCompat.getStorageState(dirs[i]!!)
                // get the len of root directory from one of dirs[i]'s directory, example dirs[1]
                // check if the parent's len is same, if yes check the same for the parent's parent
                // get the last directory which has same len as root dir's length
                // add this file to list
                if (Environment.MEDIA_MOUNTED == status) {
                    var file: File? = dirs[i]
                    val totalSpace: Long
                    var parentFile: File?
                    // get the len and path of dirs[i]
                    if (file != null) {
                        totalSpace = file.totalSpace
                        // Climb while the parent reports the same total space, which is taken to
                        // mean the same volume. For example, from X/Android/data/pkg/cache it
                        // stops at X when X's parent reports a different size.
                        while (file!!.parentFile.also { parentFile = it } != null && parentFile!!.totalSpace == totalSpace) {
                            file = parentFile
                        }
                    }
                    // Secondary volumes that are not mounted, or whose entry is null, are skipped
                    // entirely.
                    list.add(file?.absolutePath)
                }
            }
        }
        return list
    }
}
