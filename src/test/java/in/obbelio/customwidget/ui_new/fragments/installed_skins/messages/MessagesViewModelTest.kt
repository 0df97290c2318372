package `in`.obbelio.customwidget.ui_new.fragments.installed_skins.messages

import android.view.View
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.ui_new.fragments.SkinsScreen
import org.junit.Assert.assertEquals
import `in`.obbelio.customwidget.ui_new.viewmodels.app_stage.AppStage
import `in`.obbelio.customwidget.ui_new.viewmodels.app_stage.AppStageRepository
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MessagesViewModelTest {

    @Test
    fun atTheTutorialStageTheTutorialsCardComesFirst_andItsOkOpensTheTemplatesAndEndsTheStage() {
        val app = RuntimeEnvironment.getApplication()
        runBlocking { AppStageRepository.saveCurrentAppStage(AppStage.START_TUTORIAL) }
        val activity = SkinsScreen.start()
        val screen = SkinsScreen.installedSkins(activity).requireView()
        SkinsScreen.row(screen, app.getString(R.string.open_tutorial_message))
            .findViewById<View>(R.id.secondaryButton).performClick()
        SkinsScreen.idle()
        assertEquals(R.id.templatesFragment, SkinsScreen.destination(activity))
        SkinsScreen.await("stage") { AppStageRepository.currentStage.value.takeIf { it == AppStage.TUTORIAL_SHOWN } }
    }

    @Test
    fun migrateCardShowsAboveTheSkins_closeMakesWayForTheBackupCard_whoseOkOpensBackup() {
        val app = RuntimeEnvironment.getApplication()
        runBlocking { AppStageRepository.saveCurrentAppStage(AppStage.TUTORIAL_SHOWN) }
        val activity = SkinsScreen.start()
        val screen = SkinsScreen.installedSkins(activity).requireView()
        SkinsScreen.row(screen, app.getString(R.string.migrate_skins_message))
            .findViewById<View>(R.id.primaryButton).performClick()

        SkinsScreen.row(screen, app.getString(R.string.backup_skins_message))
            .findViewById<View>(R.id.secondaryButton).performClick()
        SkinsScreen.idle()
        assertEquals(R.id.backupSkinsFragment, SkinsScreen.destination(activity))
    }
}
