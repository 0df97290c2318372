package `in`.obbelio.customwidget.ui_new.fragments.create_skin

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import org.robolectric.RuntimeEnvironment
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import `in`.obbelio.customwidget.ui_new.fragments.create_skin.blank_skin.BlankSkinViewModel
import `in`.obbelio.customwidget.ui_new.fragments.create_skin.blank_skin.ScreenDimens
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import `in`.obbelio.customwidget.ui_new.fragments.AppSingletons
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CreateSkinTest {

    @After
    fun clearSingletons() = AppSingletons.reset()

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun <T> await(live: MutableLiveData<T>): T {
        for (i in 0 until 150) {
            shadowOf(Looper.getMainLooper()).idle()
            live.value?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no value")
    }

    @Test
    fun templateGalleryStartsWithBlankAndCreatesANewSkinFromATemplate() {
        val model = TemplatesViewModel()
        model.loadTemplates(app, true)
        val templates = await(model.templates)
        assertEquals(listOf("Blank", "Simple"), templates.map { it.getTemplateName() })

        model.createSkinFromTemplate(app, "MySkin", templates[1])
        val created = await(model.selectedSkin)!!
        assertEquals("MySkin.uccw", created.skinFilePath)
        val file = File(UccwFileUtils.getLocalSkinsDir(), "MySkin.uccw")
        assertTrue(file.exists())
        assertTrue(File(UccwFileUtils.getThumbnailPath("MySkin")).exists())
    }

    @Test
    fun skinNameRules() {
        File(UccwFileUtils.getLocalSkinsDir(), "Taken.uccw").writeText("{}")
        assertEquals("Taken - " + app.getString(R.string.widget_name_exists),
            SkinNameUtils.buildNameLabel(app, "Taken"))
        assertEquals(" - " + app.getString(R.string.empty_name), SkinNameUtils.buildNameLabel(app, ""))
        assertEquals("a.b - " + app.getString(R.string.err_bad_chars), SkinNameUtils.buildNameLabel(app, "a.b"))
        assertNull(SkinNameUtils.buildNameLabel(app, "Fresh"))
    }

    @Test
    fun blankSkinIsSizedToTheCellsItCovers() {
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val model = BlankSkinViewModel()
        model.screenDimens = ScreenDimens(1000, 2000)
        model.gridInfo.widgetColumns = 3
        model.gridInfo.widgetRows = 9
        model.updateGridDimensions()
        // rows are clamped to the grid: 3 of 5 columns, 5 of 5 rows
        assertEquals(600, model.widgetDimens.width)
        assertEquals(2000, model.widgetDimens.height)

        var createdName: String? = null
        model.createSkin("Blank1", activity) { createdName = it.skinFilePath }
        await(model.loadingLive)
        assertEquals("Blank1.uccw", createdName)
        val meta = JSONObject(File(UccwFileUtils.getLocalSkinsDir(), "Blank1.uccw").readText())
            .getJSONObject("meta_data")
        assertEquals(600, meta.getInt("width"))
        assertEquals(2000, meta.getInt("height"))
    }

    @Test
    fun highlightedCellsAreTheWidgetsBlock() {
        val model = BlankSkinViewModel()
        model.screenDimens = ScreenDimens(1000, 2000)
        model.gridInfo.widgetColumns = 3
        model.gridInfo.widgetRows = 2
        model.updateGridDimensions()
        model.updateGridCells()
        val cells = await(model.gridItemsLive)
        assertEquals(25, cells.size)
        assertEquals(listOf(1, 2, 3, 6, 7, 8), cells.filter { it.isHighlighted }.map { it.id })
    }
}
