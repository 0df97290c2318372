/*
 * Filters directory entries for a listing in one of two modes chosen by the constructor: an Array
 * matches substrings of the name, and a List matches the exact extension. Directories never pass
 * in either mode.
 */
package `in`.sytatra.file_explorer_2

import `in`.sytatra.core_module.logMessage
import `in`.obbelio.customwidget.MyApplication

import java.io.File
import java.io.FilenameFilter
import java.util.Locale

/**
 * The constructors pair kind with data so the casts in accept hold: kind 1 always carries a List,
 * and kind 0 an Array.
 */
class FileNameFilter private constructor(
    private val kind : Int,
    private val data : Any
) : FilenameFilter {

    constructor(
        fileExt: List<String>
    ) : this(
        kind = 1,
        data = fileExt
    )

    constructor(
        fileExt: Array<String>
    ) : this(
        kind = 0,
        data = fileExt
    )

    override fun accept(dir: File, name: String): Boolean {
        return when (kind) {
            // accepts files whose lower-cased name contains one of the given strings
            0 -> {
                data as Array<String>
                val file = File(dir, name)
                if (file.isDirectory) return false
                for (ext in data)
                    if (name.lowercase(Locale.getDefault()).contains(ext)) return true
                false
            }
            // accepts files whose lower-cased extension is in the given list
            else -> {
                data as List<String>
                MyApplication.appContext.logMessage("FileUtilsNew:getListOfFilesFrom dir: $dir, name: $name")
                val file = File(dir, name)
                // Example: "Photo.JPG" gives "jpg", while a name without a dot gives a blank
                // extension, which the next line rejects.
                val extension = file.extension.lowercase(Locale.getDefault())
                !file.isDirectory && extension.isNotBlank() && data.contains(extension)
            }
        }
    }
}
