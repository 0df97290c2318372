/*
 * Holds a path string and a flag as LiveData for the fragments that share this view model; both
 * start unset.
 */
package `in`.sytatra.file_explorer_2.new_explorer2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by NewFileExplorerFragment2 and its pages: the uri string of the picked file and the
 * filter-dirs flag.
 */
class FileExplorerViewModel2 : ViewModel() {
    val selectedPath = MutableLiveData<String>()
    val filterDirs = MutableLiveData<Boolean>()
}
