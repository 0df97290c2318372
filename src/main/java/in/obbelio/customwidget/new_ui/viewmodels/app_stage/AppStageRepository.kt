/*
 * Keeps the app's onboarding stage in a Preferences DataStore and exposes it as a shared
 * StateFlow. Pending privacy-policy acceptance or missing storage permission override whatever
 * stage is saved; otherwise the saved code is mapped back to an AppStage. Saving a new code makes
 * the data flow emit, so the stage is recomputed.
 */
package `in`.obbelio.customwidget.new_ui.viewmodels.app_stage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.preferencesKey
import androidx.datastore.preferences.createDataStore
import `in`.obbelio.customwidget.MyApplication
import `in`.obbelio.customwidget.new_ui.fragments.privacy_policy.PrivacyPolicyWithChangeLog
import `in`.obbelio.customwidget.permisssions.PermissionsManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

object AppStageRepository {

    /**
     * Created when the object is first used, so the application context must be available by then.
     */
    private val dataStore: DataStore<Preferences> = run {
        val context: Context = MyApplication.appContext()
        context.createDataStore(name = "app_stage")
    }

    val currentStageKey = preferencesKey<Int>("currentAppStage")

    val currentStage: StateFlow<AppStage> = dataStore.data.map {
        // The checks run in order, so the policy check wins over the permission check, and both
        // are re-evaluated only when the stored data emits.
        when {
            PrivacyPolicyWithChangeLog.needsPolicyAcceptance(MyApplication.appContext()) -> {
                //Privacy policy still needs to be accepted
                AppStage.PRIVACY_POLICY_ACCEPTANCE
            }
            !PermissionsManager.hasStoragePermissions(MyApplication.appContext()) -> {
                //We do not have the required permissions
                AppStage.GET_STORAGE_PERMISSION
            }
            else -> {
                //Get whatever the current stage is
                val currentStage = it[currentStageKey] ?: AppStage.CREATE_SKINS_FROM_TEMPLATES.code
                // A missing key or an unknown code such as 5 both end up as
                // CREATE_SKINS_FROM_TEMPLATES.
                AppStage.values().firstOrNull { stage -> stage.code == currentStage }
                    ?: AppStage.CREATE_SKINS_FROM_TEMPLATES //just in case...
            }
        }
    }.stateIn(
        GlobalScope,
        SharingStarted.WhileSubscribed(),
        AppStage.NULL
    )

    suspend fun saveCurrentAppStage(stage: AppStage) {
        dataStore.edit { it[currentStageKey] = stage.code }
    }
}
