/*
 * Holds three LiveData values shared through one view-model instance. None has a value until one
 * is set or posted, so observers first hear the first value written.
 */
package `in`.sytatra.file_explorer_2.new_explorer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the explorer pages of one activity: the uri string of the picked file, the storage
 * roots set (any emission reloads the pages) and the filter-dirs flag.
 */
class FileExplorerViewModel : ViewModel() {
    val selectedFileUri = MutableLiveData<String>()
    val pathSet = MutableLiveData<Map<String, String>>()
    val filterDirs = MutableLiveData<Boolean>()
}
