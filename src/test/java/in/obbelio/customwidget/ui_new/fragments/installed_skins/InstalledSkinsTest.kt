package `in`.obbelio.customwidget.ui_new.fragments.installed_skins

import android.Manifest
import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import `in`.obbelio.customwidget.ui_new.fragments.AppSingletons
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class InstalledSkinsTest {

    @After
    fun clearSingletons() = AppSingletons.reset()

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun putSkin(name: String): File {
        val file = File(UccwFileUtils.getLocalSkinsDir(), "$name.uccw")
        file.writeText(app.assets.open("skin_templates/Simple.uccw").bufferedReader().readText())
        return file
    }

    private fun names(items: List<InstalledSkinItem>) =
        items.map { InstalledSkinItem.getDisplayName(it.skinInfo)!! }.sorted()

    private fun loadThroughViewModel(model: InstalledSkinsViewModel): InstalledSkinsInfo {
        model.loadSkins(app)
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            val info = model.skinsInfo.value
            if (info != null) return info
            Thread.sleep(20)
        }
        throw AssertionError("skins never loaded")
    }

    @Test
    fun skinFilePutInTheSkinsFolderIsListed_andDeleteRemovesIt() {
        putSkin("Clock")
        val model = InstalledSkinsViewModel()
        val info = loadThroughViewModel(model)
        assertEquals(listOf("Clock"), names(info.items))
        assertEquals(R.layout.list_item_local_skin, info.items[0].layout)

        model.skinsInfo.value = null
        model.deleteSkin(app, info.items[0].skinInfo)
        assertTrue(names(loadThroughViewModel(model).items).isEmpty())
        assertFalse(File(UccwFileUtils.getLocalSkinsDir(), "Clock.uccw").exists())
    }

    @Test
    fun searchMatchesTheStartOfAWordIgnoringCase() {
        putSkin("Clock")
        putSkin("Big clock")
        putSkin("Oclock")
        val items = QuerySkinsHelper.loadInstalledSkins(app, 0, "CLO", 100, true)
        assertEquals(listOf("Big clock", "Clock"), names(items))
    }

    @Test
    fun locationFilterAndNamesThatAreNotSkinsAreLeftOut() {
        putSkin("Clock")
        putSkin("uccw")
        assertEquals(listOf("Clock"), names(QuerySkinsHelper.loadInstalledSkins(app, 1, "", 100, true)))
        assertTrue(QuerySkinsHelper.loadInstalledSkins(app, 2, "", 100, true).isEmpty())
        assertTrue(QuerySkinsHelper.loadInstalledSkins(app, 3, "", 100, true).isEmpty())
    }

    @Test
    fun withoutStoragePermissionNoLocalSkinIsListed() {
        putSkin("Clock")
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        assertTrue(QuerySkinsHelper.loadInstalledSkins(app, 0, "", 100, true).isEmpty())
    }

    @Test
    fun availableNameSkipsNamesInUse() {
        putSkin("Skin2")
        assertEquals("Skin3", QuerySkinsHelper.findAvailableSkinName("Skin"))
    }
}
