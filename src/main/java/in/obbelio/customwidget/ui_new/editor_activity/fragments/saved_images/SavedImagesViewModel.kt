/*
 * Keeps the list of png, jpg and jpeg files in the images directory, and the count of selected
 * ones, as LiveData for the saved-images screen. Every operation runs on the IO dispatcher and
 * ends by posting a list. Deletes rescan the directory afterwards. Selection changes rebuild the
 * current list, swapping in a new instance for the toggled item instead of mutating it.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.saved_images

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

class SavedImagesViewModel : ViewModel() {

    val savedImages = MutableLiveData<List<SavedImagesItem>>()
    val selectedCount = MutableLiveData<Int>()

    /**
     * The first scan starts on creation, so observers receive a list without any call from the
     * fragment.
     */
    init {
        loadSavedImages()
    }


    fun loadSavedImages() {
        viewModelScope.launch(Dispatchers.IO) {
            // A rescan marks every item unselected. selectedCount is not reset here.
            val list = FileUtilsNew.getListOfFilesFrom(UccwFileUtils.getImagesDir(), listOf("png", "jpg", "jpeg"))
                    .map { SavedImagesItem(it, false) }
            MyApplication.appContext.logMessage("SavedImagesViewModel: images: $list")
            savedImages.postValue(list)
        }
    }

    fun delete(item: SavedImagesItem) {
        viewModelScope.launch(Dispatchers.IO) {
            item.let {
                File(it.path).delete()
            }
            // The rescan is launched only after delete() returns. If delete returns false, the
            // file simply reappears in the new list.
            loadSavedImages()
        }
    }


    fun deleteSelectedImages() {
        // Selection comes from the last posted list, read before the action mode's reset clears it.
        // A null list deletes nothing.
        val selected = savedImages.value?.filter { it.isSelected }
        viewModelScope.launch(Dispatchers.IO) {
            selected?.forEach { File(it.path).delete() }
            loadSavedImages()
        }
    }

    fun resetSelectedImages() {
        viewModelScope.launch(Dispatchers.IO) {
            // A null list posts nothing and leaves the count unchanged.
            savedImages.value?.map { SavedImagesItem(it.path, false) }?.let {
                savedImages.postValue(it)
                selectedCount.postValue(0)
            }
        }
    }


    fun updateSelectedImages(target: SavedImagesItem) {
        viewModelScope.launch(Dispatchers.IO) {
            savedImages.value?.map {
                // Data-class equality compares both path and isSelected, so target must match the
                // item exactly as currently listed. For example, with three items and one
                // selected, toggling an unselected one posts a count of 2.
                if (it == target) {
                    SavedImagesItem(it.path, it.isSelected).apply {
                        isSelected = !target.isSelected
                    }

                } else {
                    it
                }
            }?.let {
                savedImages.postValue(it)

                selectedCount.postValue(it.count { img -> img.isSelected })

            }
        }
    }
}
