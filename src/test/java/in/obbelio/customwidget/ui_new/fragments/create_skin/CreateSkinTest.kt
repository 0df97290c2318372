/*
 * Tests making new skins from the skins screen's gallery, the rules for skin names, and how
 * BlankSkinViewModel sizes a blank skin on a 5 by 5 grid. The UI tests open the gallery with the
 * floating button and create a skin from either the Simple template or the Blank page. They then
 * accept the dialog that offers to edit the skin and read its path from the editor intent that was
 * started. The model tests set the screen size and cell counts by hand and read the results.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_skin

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
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import `in`.obbelio.customwidget.EditorActivity2
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.ui_new.base_activity.NewBaseActivity
import `in`.obbelio.customwidget.ui_new.fragments.SkinsScreen
import `in`.obbelio.customwidget.ui_new.fragments.create_skin.blank_skin.BlankSkinFragment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CreateSkinTest {

    @After
    fun stopTheSkinsScreens() = SkinsScreen.stopAll()

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Polls up to 1000 times, running due main looper tasks and sleeping 20 ms each time, until
     * the LiveData holds a value; a null value keeps it waiting.
     */
    private fun <T> await(live: MutableLiveData<T>): T {
        for (i in 0 until 1000) {
            shadowOf(Looper.getMainLooper()).idle()
            live.value?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no value")
    }

    private fun openGallery(activity: NewBaseActivity): View {
        // Waiting for the installed skins list makes sure the skins screen is ready before the
        // button is pressed.
        SkinsScreen.installedSkins(activity)
        activity.findViewById<View>(R.id.floatingActionButton).performClick()
        SkinsScreen.idle()
        return SkinsScreen.currentFragment(activity).requireView()
    }

    /** Accepts the offer to edit the new skin; returns the skin the editor was started on. */
    private fun editNewSkin(activity: NewBaseActivity, before: AlertDialog?): String? {
        // A dialog that is the same object as before keeps the wait going, so a name dialog still
        // showing is not taken for the offer; with null, any showing dialog counts.
        val offer = SkinsScreen.await("edit offer") { SkinsScreen.latestDialog().takeIf { it !== before } }
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        SkinsScreen.idle()
        // nextStartedActivity takes the next intent off the shadow's list, so it is read only once
        // here.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(EditorActivity2::class.java.name, started.component!!.className)
        // The skin travels as a UccwSkinInfo extra, and its skinFilePath is the bare file name,
        // such as MySkin.uccw.
        return started.getParcelableExtra<UccwSkinInfo>("stskmt")!!.skinFilePath
    }

    @Test
    fun aTemplateMadeIntoANamedSkinOpensInTheEditor() {
        val activity = SkinsScreen.start()
        SkinsScreen.row(openGallery(activity), "Simple").findViewById<View>(R.id.card_view).performClick()
        val nameDialog = SkinsScreen.latestDialog()
        nameDialog.findViewById<EditText>(R.id.nameEditText)!!.setText("MySkin")
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertEquals("MySkin.uccw", editNewSkin(activity, nameDialog))
        // Creating from the template writes both the skin file and a thumbnail named after the
        // entered name.
        assertTrue(File(UccwFileUtils.getLocalSkinsDir(), "MySkin.uccw").exists())
        assertTrue(File(UccwFileUtils.getThumbnailPath("MySkin")).exists())
    }

    @Test
    fun aBlankSkinSizedToTheChosenCellsOpensInTheEditor() {
        val activity = SkinsScreen.start()
        SkinsScreen.row(openGallery(activity), "Blank").findViewById<View>(R.id.card_view).performClick()
        SkinsScreen.idle()
        val fragment = SkinsScreen.currentFragment(activity) as BlankSkinFragment
        val model = fragment.viewModel
        fragment.binding.editText.setText("Blank1")
        fragment.binding.button.performClick()

        assertEquals("Blank1.uccw", editNewSkin(activity, null))
        val meta = JSONObject(File(UccwFileUtils.getLocalSkinsDir(), "Blank1.uccw").readText())
            .getJSONObject("meta_data")
        // width > 0 rules out a zero size, which could otherwise pass the two equality checks
        // below.
        assertTrue(model.widgetDimens.width > 0)
        assertEquals(model.widgetDimens.width, meta.getInt("width"))
        assertEquals(model.widgetDimens.height, meta.getInt("height"))
    }

    @Test
    fun skinNameRules() {
        // A file of that name in the skins folder is enough to mark the name as taken.
        File(UccwFileUtils.getLocalSkinsDir(), "Taken.uccw").writeText("{}")
        // buildNameLabel gives the name, " - " and the reason when a name is refused, and null
        // when the name is accepted.
        assertEquals("Taken - " + app.getString(R.string.widget_name_exists),
            SkinNameUtils.buildNameLabel(app, "Taken"))
        // An empty name still gets the separator, so the label starts with " - ".
        assertEquals(" - " + app.getString(R.string.empty_name), SkinNameUtils.buildNameLabel(app, ""))
        assertEquals("a.b - " + app.getString(R.string.err_bad_chars), SkinNameUtils.buildNameLabel(app, "a.b"))
        assertNull(SkinNameUtils.buildNameLabel(app, "Fresh"))
    }

    @Test
    fun blankSkinSizeIsClampedToTheGrid() {
        val model = BlankSkinViewModel()
        // On a 1000 by 2000 px screen with a 5 by 5 grid, each cell is 200 by 400 px: 3 columns
        // give 600, and 9 rows clamped to 5 give 2000.
        model.screenDimens = ScreenDimens(1000, 2000)
        model.gridInfo.widgetColumns = 3
        model.gridInfo.widgetRows = 9
        model.updateGridDimensions()
        // rows are clamped to the grid: 3 of 5 columns, 5 of 5 rows
        assertEquals(600, model.widgetDimens.width)
        assertEquals(2000, model.widgetDimens.height)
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
        // The 25 cells form the 5 by 5 grid, with ids counted from 1 row by row. So 3 columns by 2
        // rows from the top left are ids 1, 2, 3 and 6, 7, 8.
        assertEquals(25, cells.size)
        assertEquals(listOf(1, 2, 3, 6, 7, 8), cells.filter { it.isHighlighted }.map { it.id })
    }
}
