package `in`.obbelio.customwidget.ui_new.fragments.installed_skins.messages

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.After
import `in`.obbelio.customwidget.ui_new.fragments.AppSingletons
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessagesViewModelTest {

    @After
    fun clearSingletons() = AppSingletons.reset()

    private fun next(model: MessagesViewModel, action: () -> Unit): List<InstalledSkinsMessage> {
        if (model.messages.value != null) model.messages.value = null
        action()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            model.messages.value?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no messages")
    }

    @Test
    fun cardsShowInOrderAndADismissedCardMakesWayForTheNext() {
        val model = MessagesViewModel()
        var shown = next(model) { }
        assertEquals(EmptyMessage, shown[0])
        assertEquals(MigrateSkinsMessage::class.java, shown[1].javaClass)

        shown = next(model) { model.dismissMessage(shown[1]) }
        assertEquals(BackupSkinsMessage::class.java, shown[1].javaClass)

        model.tutorialsShown = true
        shown = next(model) { model.loadMessages() }
        assertEquals(TutorialsMessage::class.java, shown[1].javaClass)
    }
}
