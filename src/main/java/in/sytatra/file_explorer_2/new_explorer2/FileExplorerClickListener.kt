/*
 * Sends a click to one of two fragment actions chosen by the action code; rootDirPath and
 * currentDir are read at click time, not at construction.
 */
package `in`.sytatra.file_explorer_2.new_explorer2

import android.view.View
import java.io.File

// action 0 opens the storage root, any other action picks the current directory
class FileExplorerClickListener(
    private val fragment: FileExplorerChildFragment2,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.changeDirectory(File(fragment.rootDirPath))
            else -> fragment.selectFile(fragment.currentDir)
        }
    }
}
