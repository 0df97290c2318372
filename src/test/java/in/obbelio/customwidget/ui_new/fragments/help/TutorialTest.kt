/*
 * Tests the tutorial lists. TutorialViewModel is loaded directly to compare the main list with the
 * editor's shorter one. The other tests open a skin in EditorActivity2 from the skins screen, open
 * the tutorials from the editor's drawer and pick a lesson. They then check the detail dialog, the
 * stored current tutorial and the page the editor moves to. The current tutorial is kept in one
 * object for the whole process, so each of those tests sets it back to ZERO and waits until that
 * is seen.
 */
package `in`.obbelio.customwidget.ui_new.fragments.help

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import `in`.obbelio.customwidget.EditorActivity2
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.ui_new.fragments.SkinsScreen
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TutorialTest {

    @After
    fun stopTheSkinsScreens() = SkinsScreen.stopAll()

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Returns the list once the main looper has run the posted value; !! fails if nothing was
     * posted.
     */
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
        // Hiding removes exactly the two edit tutorials and nothing else.
        assertEquals(main.size - 2, editor.size)
    }

    /** Opens a skin of the skins list in the editor and the tutorials from the editor's drawer. */
    private fun editorTutorials(): Pair<EditorActivity2, FragmentManager> {
        // The skin is written in before, ahead of the activity's start, so it is already in the
        // installed list when that list is first shown.
        val skins = SkinsScreen.start { SkinsScreen.putSkin(it, "Clock") }
        SkinsScreen.row(SkinsScreen.installedSkins(skins).requireView(), "Clock").performClick()
        // The editor is built from the intent the skins screen started when the row was tapped.
        val editor = Robolectric.buildActivity(EditorActivity2::class.java, shadowOf(skins).nextStartedActivity)
            .setup().get()
        SkinsScreen.idle()
        editor.findViewById<NavigationView>(R.id.start_nav_view).menu
            .performIdentifierAction(R.id.tutorialFragmentEditor, 0)
        SkinsScreen.idle()
        // The nav host's child manager holds the tutorial pages; callers read its
        // primaryNavigationFragment to get the list now shown.
        val pages = editor.supportFragmentManager.findFragmentById(R.id.nav_host_editor)!!.childFragmentManager
        return editor to pages
    }

    @Test
    fun theEditorsDrawerOpensTheTutorials_andImageDigitsShowsItsSteps() {
        val (editor, pages) = editorTutorials()
        SkinsScreen.row(pages.primaryNavigationFragment!!.requireView(), app.getString(Tutorial.IMAGE_DIGITS.titleRes))
            .performClick()

        // The click is handled once the picked state is stored.
        val detail = SkinsScreen.await("tutorial detail") {
            pages.fragments.filterIsInstance<TutorialDetailFragment>().singleOrNull()
        }
        // The detail is a dialog fragment, so its list is looked up in its dialog.
        val steps = detail.requireDialog().findViewById<RecyclerView>(R.id.recycler_view)
        // The image digits tutorial has 4 steps.
        assertEquals(4, steps.adapter!!.itemCount)
        assertEquals(Tutorial.IMAGE_DIGITS, SkinsScreen.await("tutorial state") {
            editor.tutorialViewModel.currentTutorial.value?.takeIf { it == Tutorial.IMAGE_DIGITS }
        })
        // The stored tutorial outlives the test (the store is one object for the process).
        editor.tutorialViewModel.setTutorialState(Tutorial.ZERO)
        SkinsScreen.await("tutorial reset") {
            editor.tutorialViewModel.currentTutorial.value?.takeIf { it == Tutorial.ZERO }
        }
    }

    @Test
    fun aLessonPickedInTheEditorsTutorialsReturnsToTheEditorWithItsBanner() {
        val (editor, pages) = editorTutorials()
        SkinsScreen.row(pages.primaryNavigationFragment!!.requireView(), app.getString(Tutorial.SET_HOTSPOT.titleRes))
            .performClick()
        // Picking a lesson moves the editor to the page where it is practised, here the hotspots
        // page.
        SkinsScreen.await("hotspots page") { editor.navController.currentDestination!!.id == R.id.hotspotsFragment }
        // A second lesson picked: the start page reads it, not the first, and stays.
        editor.findViewById<NavigationView>(R.id.start_nav_view).menu
            .performIdentifierAction(R.id.tutorialFragmentEditor, 0)
        SkinsScreen.idle()
        SkinsScreen.row(pages.primaryNavigationFragment!!.requireView(), app.getString(Tutorial.CHANGE_COLOR.titleRes))
            .performClick()
        SkinsScreen.await("tutorial banner") {
            editor.binding.includeTutorial.textView.text.endsWith(app.getString(Tutorial.CHANGE_COLOR.titleRes))
        }
        SkinsScreen.idle()
        // After the second lesson is picked, the editor stays on its start page.
        assertEquals(R.id.startFragment, editor.navController.currentDestination!!.id)
        // The stored tutorial outlives the test.
        editor.tutorialViewModel.setTutorialState(Tutorial.ZERO)
        SkinsScreen.await("tutorial reset") {
            editor.tutorialViewModel.currentTutorial.value?.takeIf { it == Tutorial.ZERO }
        }
    }

    @Test
    fun detailRowsExistOnlyForTutorialsThatHaveThem() {
        // FONTS has no detail rows, and an unknown id such as 99 maps to ZERO.
        assertTrue(TutorialDetailViewModel.buildItems(app, Tutorial.FONTS.id).isEmpty())
        assertEquals(Tutorial.ZERO, Tutorial.fromId(99))
    }
}
