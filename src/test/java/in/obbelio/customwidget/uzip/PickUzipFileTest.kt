package `in`.obbelio.customwidget.uzip

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.ui_new.fragments.unpack_uzip.PickUzipFileFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PickUzipFileTest {

    /** Takes every navigation without showing anything. */
    @Navigator.Name("fragment")
    class NoOpNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?) = destination
        override fun popBackStack() = true
    }

    @Test
    fun aUzipPickedInTheFileExplorerGoesToTheUnpackScreen() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowEnvironment.setExternalStorageState(app.externalCacheDir, Environment.MEDIA_MOUNTED)
        val uzip = File(Environment.getExternalStorageDirectory(), "clock.uzip").apply { writeBytes(byteArrayOf(1)) }
        File(Environment.getExternalStorageDirectory(), "notes.txt").writeBytes(byteArrayOf(1))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val navController = NavHostController(activity).apply {
            navigatorProvider.addNavigator("fragment", NoOpNavigator())
            navigatorProvider.addNavigator("dialog", NoOpNavigator())
            setGraph(navInflater.inflate(R.xml.nav_graph).apply { startDestination = R.id.pickUzipFragment }, null)
        }
        Navigation.setViewNavController(activity.findViewById(android.R.id.content), navController)

        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, PickUzipFileFragment::class.java, bundleOf("flxtnsns" to arrayListOf("uzip")))
            .commitNow()
        var files: RecyclerView? = null
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            files = activity.findViewById(R.id.recycler_view_files)
            if ((files?.adapter?.itemCount ?: 0) > 0) return@repeat
            Thread.sleep(20)
        }
        files!!.measure(0, 0)
        files!!.layout(0, 0, 480, 800)
        val names = (0 until files!!.childCount).map { files!!.getChildAt(it).findViewById<TextView>(R.id.file_name_text_view).text.toString() }
        // folders first, then only the files with a picked extension
        assertEquals(listOf(app.externalCacheDir!!.name, "clock.uzip"), names)
        files!!.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.unpackUzipFragment2, navController.currentDestination!!.id)
        assertEquals(Uri.fromFile(uzip).toString(), navController.currentBackStackEntry!!.arguments!!.getString("uzipFilePath"))
    }
}
