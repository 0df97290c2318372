/*
 * Applies a changed observed value to a child explorer fragment, with mode choosing how. The value
 * shows or hides the progress bar, is submitted to the file or path adapter, or becomes the filter
 * flag and triggers a reload of the root directory.
 */
package `in`.sytatra.file_explorer_2.new_explorer

import android.view.View
import androidx.lifecycle.Observer
import java.io.File

// mode 0: working flag, 1: file items, 2: path items, otherwise: filter-dirs flag
class FileExplorerObserver(
    private val fragment: FileExplorerChildFragment, private val mode: Int
): Observer<Any?>{
    override fun onChanged(o: Any?) {
        when(mode) {
            0 -> {
                // Each cast throws if the value does not match the type expected for this
                // observer's mode.
                val isLoading = o as Boolean
                val progressBar = fragment.progressBar
                progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
            1 -> {
                val fileItems = o as List<FileItem>
                fragment.fileItemsAdapter.submitList(fileItems)
            }
            2 -> {
                val pathItems = o as List<PathItem>
                fragment.pathAdapter.submitList(pathItems)
            }
            else -> {
                val filterDirs = o as Boolean
                fragment.filterDirs = filterDirs
                // Changing the filter reloads from rootDirPath so the listing reflects the new
                // flag.
                fragment.loadDirectory(File(fragment.rootDirPath))
            }
        }

    }

}
