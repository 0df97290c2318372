package `in`.obbelio.customwidget.ui_new.base_activity

import android.app.AppOpsManager
import android.os.Looper
import androidx.preference.PreferenceManager
import `in`.obbelio.customwidget.ui_new.viewmodels.app_stage.AppStage
import `in`.obbelio.customwidget.ui_new.viewmodels.app_stage.AppStageRepository
import `in`.sytatra.core_module.CoreAndroidUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** The main screen's stage flow shows the rate prompt once the app was started often enough. */
@RunWith(RobolectricTestRunner::class)
class RatePromptAtStartTest {
    @Test
    fun afterTenLaunchesOnThreeDaysTheRatePromptShows() {
        val app = RuntimeEnvironment.getApplication()
        // Policy accepted, all-files access granted, tutorial done: the stage flow reaches the prompts.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putInt("prvcyplcyccptdppvrsn", CoreAndroidUtils.getVersionCode(app, app.packageName))
            .putInt("ppstrtcnt", 10).putInt("dstnctdyscnt", 3).apply()
        ShadowEnvironment.addExternalDir("external")
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName,
            AppOpsManager.MODE_ALLOWED)
        runBlocking { AppStageRepository.saveCurrentAppStage(AppStage.TUTORIAL_SHOWN) }

        val activity = Robolectric.buildActivity(NewBaseActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("rtppbttmshtdlg"))
    }
}
