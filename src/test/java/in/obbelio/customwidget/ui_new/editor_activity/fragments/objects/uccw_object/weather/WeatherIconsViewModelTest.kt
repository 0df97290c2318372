/*
 * Checks that WeatherIconsViewModel lists the bundled set first, then one custom set for each
 * subfolder of the weather icons folder. Each custom set carries the folder's name, its absolute
 * path and its image files. The test builds that folder tree, calls refreshWeatherIcons and runs
 * the main looper until weatherIcons is set.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.weather

import android.app.Application
import android.os.Looper
import `in`.obbelio.customwidget.MyApplication
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * Job 12, weather-icon sets: each folder copied into the weather icons folder is offered as a
 * set of its image files, after the bundled set.
 */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class WeatherIconsViewModelTest {

    @Test
    fun eachCopiedFolderIsASetOfItsImageFilesAfterTheBundledSet() {
        val app: Application = RuntimeEnvironment.getApplication()
        MyApplication.appContext = app
        val iconsDir = UccwFileUtils.getWeatherIconsDir()
        val set = File(iconsDir, "rainy").apply { mkdirs() }
        listOf("01.png", "03.jpeg", "readme.txt").forEach { File(set, it).writeText("x") }
        // A loose image at the top of the icons folder is not a set, so the list must still hold
        // exactly two entries.
        File(iconsDir, "loose.png").writeText("x")
        val viewModel = WeatherIconsViewModel(app)

        viewModel.refreshWeatherIcons()
        val end = System.currentTimeMillis() + 30000
        // Polls for up to 30 seconds, idling the main looper, until the refreshed list is posted;
        // the !! below fails the test if none came.
        while (viewModel.weatherIcons.value == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val icons = viewModel.weatherIcons.value!!
        assertTrue(icons[0] is WeatherIconItem.DefaultWeatherIconItem)
        assertEquals(2, icons.size)
        val custom = icons[1] as WeatherIconItem.CustomWeatherIconItem
        assertEquals("rainy", custom.title)
        assertEquals(set.absolutePath, custom.path)
        // readme.txt is dropped while .png and .jpeg files count as images; compared as sets
        // because their order is not asserted.
        assertEquals(
            setOf(File(set, "01.png").absolutePath, File(set, "03.jpeg").absolutePath),
            custom.images.toSet()
        )
    }
}
