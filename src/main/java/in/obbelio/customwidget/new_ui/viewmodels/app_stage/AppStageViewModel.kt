package `in`.obbelio.customwidget.new_ui.viewmodels.app_stage

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import `in`.obbelio.customwidget.new_ui.fragments.installed_skins.QuerySkinsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppStageViewModel(val app: Application) : AndroidViewModel(app) {

    private val stageFlow = AppStageRepository.currentStage

    val stageLiveData = stageFlow.asLiveData()

    /**
     * Moves on from [stage] to the stage after it and saves that.
     *
     * CREATE_SKINS_FROM_TEMPLATES is skipped when skins already exist,
     * and STAGE_END is never saved.
     */
    fun advanceStage(stage: AppStage) {
        viewModelScope.launch(Dispatchers.IO) {
            // Stages are compared by declaration order, so NULL leads to
            // PRIVACY_POLICY_ACCEPTANCE. From STAGE_END nothing follows and nothing is saved.
            val laterStages = AppStage.values().filter {
                //Get stages that come after the provided [stage]
                it > stage
            }
            // laterStages[1] is read only when CREATE_SKINS_FROM_TEMPLATES comes first, so
            // START_TUTORIAL always follows it. For example, from GET_STORAGE_PERMISSION with
            // skins present, START_TUTORIAL is saved. From TUTORIAL_SHOWN the next stage is
            // STAGE_END, which is dropped.
            val nextStage = laterStages.run {
                if (isNotEmpty()) first() else null
            }?.run {
                if (this == AppStage.CREATE_SKINS_FROM_TEMPLATES &&
                    QuerySkinsHelper.countSkins(app.applicationContext) > 0
                ) {
                    //We have skins
                    laterStages[1]
                } else {
                    //We don't have skins
                    this
                }
            }.run { if (this != AppStage.STAGE_END) this else null
            } ?: return@launch

            AppStageRepository.saveCurrentAppStage(nextStage)

        }
    }
}
