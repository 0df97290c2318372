/*
 * Lists the entries of a directory that pass a FileNameFilter built from the allowed strings, and
 * returns their absolute paths with the newest first. The steps are listing, wrapping each name as
 * a File under the directory, sorting by modification time and mapping to absolute paths. Each
 * call is logged before and after.
 */
package `in`.obbelio.customwidget.util

import `in`.sytatra.core_module.logMessage
import `in`.sytatra.file_explorer_2.FileNameFilter
import `in`.obbelio.customwidget.MyApplication
import java.io.File

object FileUtilsNew {
    fun getListOfFilesFrom(
        file: File,
        valid: List<String>
    ): List<String> {
        MyApplication.appContext.logMessage("FileUtilsNew:getListOfFilesFrom directory: $file, isDir: ${file.isDirectory}"
        )
        // File.list returns null when the path is not a directory or cannot be read, and a
        // SecurityException is turned into null too, so every failure ends as an empty list.
        val fileNames = try {
            file.list(FileNameFilter(valid))
        } catch (e: SecurityException) {
            MyApplication.appContext.logMessage("FileUtilsNew:getListOfFilesFrom SecurityException: $e")
            null
        } ?: emptyArray<String>()

        val paths = fileNames.toList()
            .map {
                File(file, it)
            }.sortedByDescending {
                it.lastModified()
            }.map {
                it.absolutePath
            }
        MyApplication.appContext.logMessage("FileUtilsNew:getListOfFilesFrom dir: $paths")
        return paths
    }
}
