package `in`.sytatra.file_explorer_2.new_explorer

import android.view.View
import java.io.File

class FileExplorerChildClickListener(
    private val fragment: FileExplorerChildFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Action 0 opens the storage root. Every other value picks the current directory.
        when (action) {
            // Opens the root directory of the storage
            0 -> {
                with(fragment) {
                    changeDirectory(File(rootDirPath))
                }
            }
            // Any other action works on the current directory
            else -> {
                with(fragment) {
                    selectFile(currentDir)
                }
            }
        }
    }
}
