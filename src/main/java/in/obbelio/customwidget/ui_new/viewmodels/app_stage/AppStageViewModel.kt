/*
 * Advances the onboarding stage to the next one in declaration order and persists it through
 * AppStageRepository. The template stage is skipped when skins are already installed, and
 * STAGE_END is never saved.
 */
package `in`.obbelio.customwidget.ui_new.viewmodels.app_stage

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import `in`.obbelio.customwidget.ui_new.fragments.installed_skins.QuerySkinsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AppStageViewModel(val app: Application) : AndroidViewModel(app) {

    val stage: StateFlow<AppStage> = AppStageRepository.currentStage
    val stageLiveData: LiveData<AppStage> = stage.asLiveData()

    fun nextAppStage(current: AppStage) {
        viewModelScope.launch(Dispatchers.IO) {
            // Enum comparison follows declaration order, so from GET_STORAGE_PERMISSION this
            // yields CREATE_SKINS_FROM_TEMPLATES, START_TUTORIAL, TUTORIAL_SHOWN and STAGE_END;
            // from STAGE_END it is empty and nothing happens.
            val stages = AppStage.values().filter { it > current }
            if (stages.isNotEmpty()) {
                val next = stages.first().let {
                    if (it == AppStage.CREATE_SKINS_FROM_TEMPLATES) {
                        // Check if we have any installed skins
                        val skinsCount = QuerySkinsHelper.countInstalledSkins(app.applicationContext)
                        // When the first stage is CREATE_SKINS_FROM_TEMPLATES, stages[1] is
                        // START_TUTORIAL.
                        if (skinsCount > 0) {
                            // Skip to the next stage since we already have installed skins
                            stages[1]
                        } else {
                            it
                        }
                    } else {
                        it
                    }
                }
                // After TUTORIAL_SHOWN, the stored stage stays at TUTORIAL_SHOWN.
                if (next != AppStage.STAGE_END) {
                    AppStageRepository.saveCurrentAppStage(next)
                }
            }
        }
    }
}
