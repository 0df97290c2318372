/*
 * Lists the zip and uzip files found in a "uzips" folder under the UCCW output directory and
 * publishes them as LiveData for the saved archives screen. Deleting or selecting works on the
 * last published list. Deletes rescan the folder, and selection changes post a new list with a new
 * selected count. All file work runs on the IO dispatcher in viewModelScope, so results go out
 * through postValue.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_uzip

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import `in`.sytatra.core_module.logMessage
import `in`.obbelio.customwidget.MyApplication
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import `in`.obbelio.customwidget.util.FileUtilsNew
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SavedUzipsViewModel : ViewModel() {

    val items = MutableLiveData<List<SavedUzipsItem>>()

    /**
     * Set only by resetSelectedZips and updateSelectedZips, not when the folder is loaded again.
     */
    val selectedCount = MutableLiveData<Int>()

    init {
        // Scanning starts as soon as the view model is created, so observers get the list without
        // an explicit call.
        loadSavedUzips()
    }

    fun loadSavedUzips() {
        viewModelScope.launch(Dispatchers.IO) {
            val directory = File(
                UccwFileUtils.getOutputDir(),
                "uzips"
            )

            // The directory is created first so that listing a folder that does not yet exist
            // still works.
            UccwFileUtils.ensureDirExists(directory)
            val files = FileUtilsNew.getListOfFilesFrom(
                directory,
                listOf("zip", "uzip")
            )

            // Every path starts unselected, so a reload clears any earlier selection.
            val zips = files.map {
                SavedUzipsItem(
                    it
                )
            }

            MyApplication.appContext.logMessage("SavedUzipsViewModel: zips: $zips")

            items.postValue(zips)
        }
    }

    fun delete(savedUzipsItem: SavedUzipsItem) {
        viewModelScope.launch(Dispatchers.IO) {
            File(savedUzipsItem.path).delete()
            // Starts a new scan coroutine, so the list reflects the folder after the delete rather
            // than the removed item.
            loadSavedUzips()
        }
    }

    fun deleteSelectedZips() {
        viewModelScope.launch(Dispatchers.IO) {
            // Only items marked selected in the last list posted to items are deleted. If nothing
            // has been posted yet, only the rescan happens.
            val itemsList = items.value
            itemsList?.filter {
                it.isSelected
            }?.forEach {
                File(it.path).delete()
            }
            loadSavedUzips()
        }
    }

    fun resetSelectedZips() {
        viewModelScope.launch(Dispatchers.IO) {
            val itemsList = items.value
            itemsList?.map {
                it.copy(isSelected = false)
            }?.let {
                items.postValue(it)
                selectedCount.postValue(0)
            }
        }
    }

    fun updateSelectedZips(item: SavedUzipsItem) {
        viewModelScope.launch(Dispatchers.IO) {
            val itemsList = items.value
            itemsList?.map {
                // Matching uses full equality, so the argument must carry the current isSelected
                // state. For example, in a list of three with one selected, toggling an unselected
                // item posts a count of 2.
                if (it != item)
                    it
                else
                    it.copy(isSelected = !item.isSelected)
            }?.let {
                items.postValue(it)
                selectedCount.postValue(it.count { it.isSelected })
            }
        }
    }
}
