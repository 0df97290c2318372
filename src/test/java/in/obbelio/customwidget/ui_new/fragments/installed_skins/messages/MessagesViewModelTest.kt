/*
 * Robolectric tests check the cards shown above the installed skins and what their buttons do.
 * Each test sets the app stage and the card flags inside the block given to SkinsScreen.start. It
 * then finds a card by its message text and clicks its primary, secondary or single button. The
 * order expected is the tutorial card at START_TUTORIAL, then at TUTORIAL_SHOWN the migrate card,
 * the backup card, and the exact-alarm or widgets-by-you card depending on whether exact alarms
 * may be scheduled.
 */
package `in`.obbelio.customwidget.ui_new.fragments.installed_skins.messages

import android.os.Looper
import android.view.View
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.ui_new.base_activity.StageFlow
import `in`.obbelio.customwidget.ui_new.fragments.SkinsScreen
import `in`.obbelio.customwidget.ui_new.fragments.installed_skins.MessagesRepository
import org.junit.Assert.assertEquals
import `in`.obbelio.customwidget.ui_new.viewmodels.app_stage.AppStage
import `in`.obbelio.customwidget.ui_new.viewmodels.app_stage.AppStageRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MessagesViewModelTest {

    /**
     * Saves [stage] and waits until the app-wide stage flow holds it: the flow keeps a stage of the
     * test before (derived with that test's policy and permission), which a screen that subscribes
     * would get first.
     */
    private fun stage(stage: AppStage) {
        // Save, reread, then wait: the wait blocks up to 20 seconds for the flow to hold stage and
        // fails the test with a timeout if it never does.
        runBlocking { AppStageRepository.saveCurrentAppStage(stage) }
        StageFlow.reread()
        // first returns on the first matching value, so an older stage still held by the flow is
        // passed over.
        runBlocking { withTimeout(20_000) { AppStageRepository.currentStage.first { it == stage } } }
    }

    /** The tutorial stage passed and the migrate and backup cards closed: the exact-alarm card is next. */
    private fun pastTheFirstCards(exactAlarmsAllowed: Boolean) {
        stage(AppStage.TUTORIAL_SHOWN)
        runBlocking {
            MessagesRepository.setUserDismissedSkinsMigrationMessage(true)
            MessagesRepository.setUserDismissedBackupSkinsMessage(true)
        }
        // Whether exact alarms may be scheduled decides the next card: not allowed gives the alarm
        // card, allowed gives the widgets-by-you card.
        ShadowAlarmManager.setCanScheduleExactAlarms(exactAlarmsAllowed)
    }

    @After
    fun stopTheSkinsScreens() = SkinsScreen.stopAll()

    /** The closed cards are kept in a store that outlives the test. */
    @After
    fun reopenTheCards() = runBlocking {
        MessagesRepository.setUserDismissedSkinsMigrationMessage(false)
        MessagesRepository.setUserDismissedBackupSkinsMessage(false)
    }

    @Test
    fun atTheTutorialStageTheTutorialsCardComesFirst_andItsOkOpensTheTemplatesAndEndsTheStage() {
        val app = RuntimeEnvironment.getApplication()
        val activity = SkinsScreen.start { stage(AppStage.START_TUTORIAL) }
        val screen = SkinsScreen.installedSkins(activity).requireView()
        // The tutorial card's secondary button is its OK; it must both navigate to the templates
        // and move the stage on to TUTORIAL_SHOWN.
        SkinsScreen.row(screen, app.getString(R.string.open_tutorial_message))
            .findViewById<View>(R.id.secondaryButton).performClick()
        SkinsScreen.idle()
        assertEquals(R.id.templatesFragment, SkinsScreen.destination(activity))
        // The stage change can land after the navigation, so it is polled.
        SkinsScreen.await("stage") { AppStageRepository.currentStage.value.takeIf { it == AppStage.TUTORIAL_SHOWN } }
    }

    @Test
    fun migrateCardShowsAboveTheSkins_closeMakesWayForTheBackupCard_whoseOkOpensBackup() {
        val app = RuntimeEnvironment.getApplication()
        val activity = SkinsScreen.start { stage(AppStage.TUTORIAL_SHOWN) }
        val screen = SkinsScreen.installedSkins(activity).requireView()
        // primaryButton closes the migrate card, and only then is the backup card the one shown.
        SkinsScreen.row(screen, app.getString(R.string.migrate_skins_message))
            .findViewById<View>(R.id.primaryButton).performClick()

        // The backup card's secondary button is its OK and opens the backup screen.
        SkinsScreen.row(screen, app.getString(R.string.backup_skins_message))
            .findViewById<View>(R.id.secondaryButton).performClick()
        SkinsScreen.idle()
        assertEquals(R.id.backupSkinsFragment, SkinsScreen.destination(activity))
    }

    @Test
    fun withExactAlarmsAllowedTheWidgetsByYouCardShows_andItsButtonOpensTheAppsStorePage() {
        val app = RuntimeEnvironment.getApplication()
        val activity = SkinsScreen.start { pastTheFirstCards(exactAlarmsAllowed = true) }
        val screen = SkinsScreen.installedSkins(activity).requireView()
        // The widgets-by-you card's single button starts a market: URI, the store-page form of a
        // details link.
        SkinsScreen.row(screen, app.getString(R.string.donate)).findViewById<View>(R.id.button).performClick()
        assertEquals("market://details?id=com.example.makecustomwidgets",
            shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun onceExactAlarmsAreAllowedTheMinuteReloadSwapsTheAlarmCardForTheWidgetsByYouCard() {
        val app = RuntimeEnvironment.getApplication()
        val activity = SkinsScreen.start {
            pastTheFirstCards(exactAlarmsAllowed = false)
            // Two local skins are put in place as well before the screen starts.
            listOf("Clock", "Watch").forEach { name -> SkinsScreen.putSkin(it, name) }
        }
        val fragment = SkinsScreen.installedSkins(activity)
        // While exact alarms are not allowed, the alarm card is in the adapter's list.
        SkinsScreen.await("alarm card") { fragment.messagesAdapter.currentList.any { it is ExactAlarmPermissionMessage } }
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Advancing the main-looper clock a full minute lets the periodic reload run and see the
        // new permission.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        SkinsScreen.await("reload") { fragment.messagesAdapter.currentList.none { it is ExactAlarmPermissionMessage } }
        // the next frame lays the new cards out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The lookup by the card's text shows the widgets-by-you card now has a row on screen.
        SkinsScreen.row(fragment.requireView(), app.getString(R.string.donate))
    }
}
