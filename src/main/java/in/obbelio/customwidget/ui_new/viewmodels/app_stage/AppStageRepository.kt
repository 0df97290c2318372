/*
 * Derives the current onboarding stage as a StateFlow. The privacy-policy and storage-permission
 * checks take priority over the stage stored in the "app_stage" DataStore. saveCurrentAppStage
 * writes a stage code, which triggers a new emission.
 */
package `in`.obbelio.customwidget.ui_new.viewmodels.app_stage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import `in`.obbelio.customwidget.MyApplication
import `in`.obbelio.customwidget.permisssions.PermissionsManager
import `in`.obbelio.customwidget.ui_new.fragments.privacy_policy.PrivacyPolicyWithChangeLog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

object AppStageRepository {

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "app_stage")

    private val currentStageKey = intPreferencesKey("currentAppStage")

    val currentStage: StateFlow<AppStage> =
        MyApplication.appContext.dataStore.data.map { preference ->
            when {
                // These checks run only when the DataStore emits, so a permission change alone
                // does not produce a new stage.
                PrivacyPolicyWithChangeLog.shouldShowPolicy(MyApplication.appContext) -> AppStage.PRIVACY_POLICY_ACCEPTANCE
                !PermissionsManager.hasStoragePermission(MyApplication.appContext) -> AppStage.GET_STORAGE_PERMISSION
                else -> AppStage.values().firstOrNull {
                    // A missing key defaults to 2, which is CREATE_SKINS_FROM_TEMPLATES; an
                    // unmatched code such as 7 falls through to the same stage.
                    it.code == (preference[currentStageKey] ?: 2)
                } ?: AppStage.CREATE_SKINS_FROM_TEMPLATES
            }
        }.stateIn(GlobalScope, SharingStarted.WhileSubscribed(), AppStage.NULL)

    suspend fun saveCurrentAppStage(stage: AppStage) {
        MyApplication.appContext.dataStore.edit { preferences ->
            preferences[currentStageKey] = stage.code
        }
    }
}
