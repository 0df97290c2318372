/*
 * Serves four LiveData streams of the fragment with one Observer class, the mode code picking how
 * each value is applied. Values arrive untyped and are cast by mode, so a mode paired with
 * LiveData of another type throws ClassCastException.
 */
package `in`.sytatra.file_explorer_2.new_explorer2

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import `in`.sytatra.file_explorer_2.FileItem
import `in`.sytatra.file_explorer_2.R

// mode 0: loading flag, 1: file items, 2: path segments, otherwise: filter-dirs flag
class FileExplorerObserver(
    private val fragment: FileExplorerChildFragment2, private val mode: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                // A null value fails this cast, so the observed LiveData must hold a Boolean.
                val isLoading = value as Boolean
                fragment.view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility =
                    if (isLoading) View.VISIBLE else View.GONE
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                fragment.fileItemsAdapter.submitList(value as List<FileItem>)
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                fragment.pathAdapter.submitList(value as List<String>)
            }
            else -> {
                fragment.filterDirsByExtensions = value as Boolean
                // The list is reloaded after the flag is stored, so the reload uses the new
                // setting.
                fragment.refreshFileList()
            }
        }
    }
}
