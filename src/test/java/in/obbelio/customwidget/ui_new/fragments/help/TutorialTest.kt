package `in`.obbelio.customwidget.ui_new.fragments.help

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import `in`.obbelio.customwidget.ui_new.fragments.AppSingletons
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TutorialTest {

    @After
    fun clearSingletons() = AppSingletons.reset()

    private val app: Application = RuntimeEnvironment.getApplication()

    private fun load(hideEditTutorials: Boolean): List<TutorialItem> {
        val model = TutorialViewModel(app)
        model.loadItems(hideEditTutorials)
        shadowOf(Looper.getMainLooper()).idle()
        return model.items.value!!
    }

    @Test
    fun tutorialListStartsWithTheQuickStartLink_andTheEditorHidesTheEditTutorials() {
        val main = load(false)
        assertEquals(TutorialViewModel.TUTORIAL_MAGIC_ID, main[0].id)
        assertTrue(main[0].isExternalLink)
        assertFalse(main.any { it.id == Tutorial.ZERO.id })
        assertTrue(main.any { it.id == Tutorial.EDIT_WIDGETS.id })

        val editor = load(true).map { it.id }
        assertFalse(Tutorial.EDIT_WIDGETS.id in editor)
        assertFalse(Tutorial.EDIT_APK_WIDGETS.id in editor)
        assertEquals(main.size - 2, editor.size)
    }

    @Test
    fun detailRowsExistOnlyForTutorialsThatHaveThem() {
        assertEquals(4, TutorialDetailViewModel.buildItems(app, Tutorial.IMAGE_DIGITS.id).size)
        assertTrue(TutorialDetailViewModel.buildItems(app, Tutorial.FONTS.id).isEmpty())
        assertEquals(Tutorial.ZERO, Tutorial.fromId(99))
    }
}
