/*
 * One Robolectric test walks skins from a folder the user grants into the app's skins folder. It
 * makes a local skin and moves its .uccw file and its folder into FolderDocumentsProvider's
 * folder. It then opens the migrate screen from the drawer, answers the folder picker with the
 * provider's tree URI and waits for the done text. Finally it checks that the image is back in the
 * app's skins folder and that the skin file points at the copied path.
 */
package `in`.obbelio.customwidget.ui_new.fragments.migrate_skins

import android.app.Activity
import android.content.Intent
import com.google.android.material.navigation.NavigationView
import android.widget.TextView
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.localSkin
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import `in`.obbelio.customwidget.uzip.Screens
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import `in`.obbelio.customwidget.ui_new.fragments.SkinsScreen
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MigrateSkinsTest {

    @After
    fun stopTheScreens() = SkinsScreen.stopAll()

    @Test
    fun oldSkinsInTheGrantedFolderAreCopiedIntoTheAppsSkinsFolder() {
        val activity = Screens.start()
        val documents = FolderDocumentsProvider.install()
        // a skin left in the old app's folder
        val image = localSkin(activity, "old").readBytes()
        // Renaming moves both the skin file and its asset folder out of the app's skins folder, so
        // only the migration can bring them back.
        UccwFileUtils.getLocalSkinFile("old").renameTo(File(documents.folder, "old.uccw"))
        UccwFileUtils.getLocalSkinFolder("old").renameTo(File(documents.folder, "old"))

        activity.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.migrateSkinsFragment, 0)
        Screens.idle()
        assertEquals(R.id.migrateSkinsFragment, Screens.nav(activity).currentDestination!!.id)
        activity.findViewById<TextView>(R.id.button).performClick()
        Screens.idle()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.intent.action)
        // The started-for-result intent is answered by hand with the tree URI, as no picker runs.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(FolderDocumentsProvider.treeUri))
        Screens.idle { activity.findViewById<TextView>(R.id.text_view).text == activity.getString(R.string.done) }

        val copied = File(UccwFileUtils.getLocalSkinFolder("old"), "bg.png")
        assertArrayEquals(image, copied.readBytes())
        // The skin file must name the copy's path, so migration rewrites paths inside the skin as
        // well as copying files.
        assertTrue(UccwFileUtils.getLocalSkinFile("old").readText().contains(copied.path))
    }
}
