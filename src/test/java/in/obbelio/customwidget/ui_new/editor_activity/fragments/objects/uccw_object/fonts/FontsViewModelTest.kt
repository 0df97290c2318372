/*
 * Checks the font list that FontsViewModel builds from the two fonts folders. setUp points
 * MyApplication at the Robolectric application and empties both folders. Each test then fills the
 * folders and calls listedFonts, which refreshes the view model and runs the main looper until
 * fontItems is set. Each listed font is reduced to its type and path, so the asserts compare pairs
 * such as 1 to the bundled path.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.fonts

import android.app.Application
import android.os.Looper
import `in`.obbelio.customwidget.MyApplication
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * Job 12, fonts: the font list offers the system default first, then the app's bundled font, then
 * the .ttf/.otf files of the fonts folder; the older fonts folder is read only when the current one
 * has none.
 */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class FontsViewModelTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        MyApplication.appContext = app
        // the folders' paths are worked out once per process: clear what an earlier test left there
        UccwFileUtils.outputFontsDir.deleteRecursively()
        UccwFileUtils.fontsDir.deleteRecursively()
    }

    private fun listedFonts(): List<Pair<Int, String>> {
        val viewModel = FontsViewModel(app)
        viewModel.refreshItems()
        // The result arrives after refreshItems returns, so the loop sleeps and idles the main
        // looper until the value is posted, and gives up after 30 seconds. If no list came, the !!
        // below fails the test.
        val end = System.currentTimeMillis() + 30000
        while (viewModel.fontItems.value == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return viewModel.fontItems.value!!.map { it.font.type to it.font.path }
    }

    @Test
    fun fontFilesOfTheFontsFolderFollowTheDefaultAndTheOldFolderIsNotMerged() {
        val fontsDir = UccwFileUtils.outputFontsDir.apply { mkdirs() }
        // notes.txt and the directory named folder.ttf must not be listed: only regular files
        // ending in .ttf or .otf, in either letter case as Big.TTF shows, are expected after the
        // first two entries.
        listOf("Big.TTF", "thin.otf", "notes.txt").forEach { File(fontsDir, it).writeText("x") }
        File(fontsDir, "folder.ttf").mkdirs()
        UccwFileUtils.fontsDir.mkdirs()
        File(UccwFileUtils.fontsDir, "old.ttf").writeText("x")

        val fonts = listedFonts()

        assertEquals(0, fonts[0].first)
        assertEquals(1 to "fonts/barcode.ttf", fonts[1])
        // Compared as a set because the order of the folder's files is not asserted, and old.ttf
        // from the older folder must be absent.
        assertEquals(setOf(2 to "Big.TTF", 2 to "thin.otf"), fonts.drop(2).toSet())
    }

    @Test
    fun theOldFontsFolderIsReadWhenTheFontsFolderHasNoFonts() {
        UccwFileUtils.fontsDir.mkdirs()
        File(UccwFileUtils.fontsDir, "old.ttf").writeText("x")

        // The current folder has no fonts here, so the only custom entry is the older folder's
        // file, placed after the default and bundled entries.
        assertEquals(listOf(2 to "old.ttf"), listedFonts().drop(2))
    }
}
