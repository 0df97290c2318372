package `in`.obbelio.customwidget.ui_new.fragments.installed_skins.messages

import android.view.View
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.ui_new.fragments.AppSingletons
import `in`.obbelio.customwidget.ui_new.fragments.SkinsScreen
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MessagesViewModelTest {

    @After
    fun clearSingletons() = AppSingletons.reset()

    @Test
    fun migrateCardShowsAboveTheSkins_closeMakesWayForTheBackupCard_whoseOkOpensBackup() {
        val app = RuntimeEnvironment.getApplication()
        val activity = SkinsScreen.start()
        val screen = SkinsScreen.installedSkins(activity).requireView()
        SkinsScreen.row(screen, app.getString(R.string.migrate_skins_message))
            .findViewById<View>(R.id.primaryButton).performClick()

        SkinsScreen.row(screen, app.getString(R.string.backup_skins_message))
            .findViewById<View>(R.id.secondaryButton).performClick()
        SkinsScreen.idle()
        assertEquals(R.id.backupSkinsFragment, SkinsScreen.destination(activity))
    }

    @Test
    fun theTutorialsCardComesBeforeAllOthers() {
        val model = MessagesViewModel()
        SkinsScreen.await("first messages") { model.messages.value }
        model.tutorialsShown = true
        model.messages.value = null
        model.loadMessages()
        val shown = SkinsScreen.await("messages") { model.messages.value }
        assertEquals(listOf(EmptyMessage.javaClass, TutorialsMessage::class.java), shown.map { it.javaClass })
    }
}
