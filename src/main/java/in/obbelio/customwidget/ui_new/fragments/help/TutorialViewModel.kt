/*
 * Supplies the tutorial screen with LiveData: the tutorial rows, the stored stage from
 * TutorialRepository, whether the add-skins button is visible, and a hotspot count. The loaders
 * run in viewModelScope and publish with postValue. setTutorialState only writes to the
 * repository, and observers see the new stage through currentTutorial.
 */
package `in`.obbelio.customwidget.ui_new.fragments.help

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import `in`.sytatra.core_module.logMessage
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.ui_new.fragments.installed_skins.QuerySkinsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TutorialViewModel(val app: Application) : AndroidViewModel(app) {
    val items = MutableLiveData<List<TutorialItem>>()

    private val repository = TutorialRepository

    /**
     * Collects tutorialFlow only while this LiveData has active observers.
     */
    val currentTutorial = repository.tutorialFlow.asLiveData()

    val addSkinsButtonVisible = MutableLiveData<Boolean>()

    val hotspotCount = MutableLiveData<Int>()

    fun loadItems(hideEditTutorials: Boolean) {
        viewModelScope.launch {
            // Always drops ZERO, and drops both edit tutorials only when hideEditTutorials is
            // true.
            val list = Tutorial.values().filter {
                it != Tutorial.ZERO &&
                        !(hideEditTutorials && it in listOf(Tutorial.EDIT_WIDGETS, Tutorial.EDIT_APK_WIDGETS))
            }.map {
                TutorialItem(it.id, app.getString(it.titleRes), it.iconRes)
            }.toMutableList()

            // The quick start guide is an external link and always comes first
            // Index 0 moves each tutorial one position down from its place in the filtered list.
            list.add(
                0, TutorialItem(
                    TUTORIAL_MAGIC_ID, app.getString(R.string.quick_start_guide),
                    R.drawable.ic_baseline_help_outline_24, isExternalLink = true
                )
            )

            items.postValue(list)
        }
    }

    fun loadAddSkinsButtonVisibility(tutStage: Tutorial) {
        viewModelScope.launch(Dispatchers.Default) {
            // For example, 0 skins at stage ZERO gives false, while 0 skins at any other stage
            // gives true.
            val newValue = QuerySkinsHelper.countInstalledSkins(app) == 0
                && tutStage != Tutorial.ZERO
            app.logMessage("addSkinsButtonVisibility: $newValue, tutStage: $tutStage")
            // postValue is used because this coroutine runs on Dispatchers.Default, where
            // assigning value directly is not allowed.
            addSkinsButtonVisible.postValue(newValue)
        }
    }

    fun onHotspotsCreated(count: Int) {
        // Assigns value directly, so callers must be on the main thread.
        hotspotCount.value = count
    }

    fun setTutorialState(tutorial: Tutorial) {
        viewModelScope.launch(Dispatchers.Default) {
            repository.saveCurrentTutorialState(tutorial)
        }
    }

    companion object {
        /**
         * Given only to the quick start row in loadItems.
         */
        const val TUTORIAL_MAGIC_ID = 9999
    }
}
