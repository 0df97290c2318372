/*
 * Builds AddObjectsViewModel with a tutorial set, refreshes its items and reads the published list
 * together with its scroll position. One test expects the location tutorial to check exactly one
 * template and point the scroll position at it; the other expects no check and a position of -1
 * under Tutorial.ZERO.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.ObjectItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.TextItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.add_objects.AddObjectsViewModel
import `in`.obbelio.customwidget.ui_new.fragments.help.Tutorial
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The add-objects list during a tutorial marks the templates it asks for.
 */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class AddObjectsTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    private fun itemsDuring(tutorial: Tutorial) = AddObjectsViewModel(app).run {
        // Set before refreshItems, so the refreshed list is built for this tutorial.
        this.tutorial = tutorial
        refreshItems()
        // Running the main looper delivers the refreshed value before items is read.
        shadowOf(Looper.getMainLooper()).idle()
        items.value!!
    }

    @Test
    fun locationTutorialMarksOnlyTheLocationTextAndReportsItsPosition() {
        val info = itemsDuring(Tutorial.LOCATION)

        val marked = info.items.map { it.item }.filter { (it as? ObjectItem)?.checked == true }
        assertEquals(1, marked.size)
        assertEquals(52, (marked[0] as TextItem).textProviderId)
        assertEquals(app.getString(R.string.location), (marked[0] as TextItem).text)
        // Identity, not equality: the scroll position must point at the very item that is marked.
        assertTrue(info.items[info.scrollPos].item === marked[0])
    }

    @Test
    fun withoutTutorialNothingIsMarkedAndNoPositionIsReported() {
        val info = itemsDuring(Tutorial.ZERO)

        assertTrue(info.items.none { (it.item as? ObjectItem)?.checked == true })
        assertEquals(-1, info.scrollPos)
    }
}
