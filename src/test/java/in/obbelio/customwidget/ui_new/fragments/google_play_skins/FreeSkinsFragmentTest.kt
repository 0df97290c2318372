package `in`.obbelio.customwidget.ui_new.fragments.google_play_skins

import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import com.google.android.material.tabs.TabLayout
import `in`.obbelio.customwidget.ui_new.fragments.SkinsScreen
import org.junit.Assert.assertTrue
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import `in`.obbelio.customwidget.R
import org.junit.Assert.assertEquals
import org.junit.FixMethodOrder
import org.junit.After
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The store stand-in is one object for the whole run: the empty-store case must run first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class FreeSkinsFragmentTest {

    @After
    fun stopTheSkinsScreens() = SkinsScreen.stopAll()

    /**
     * Hosts the fragment in a bare AppCompatActivity with the app theme and polls up to 1000 times
     * for the adapter's list to fill. On timeout it returns an empty list, so the caller's
     * assertion reports the mismatch.
     */
    private fun showFreeSkins(): List<GooglePlaySkinItem> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_NewFragmentSupport)
        val fragment = FreeSkinsFragment()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment).commitNow()
        for (i in 0 until 1000) {
            shadowOf(Looper.getMainLooper()).idle()
            val adapter = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
                .adapter as GoogleSkinsAdapter
            if (adapter.currentList.isNotEmpty()) return adapter.currentList
            Thread.sleep(20)
        }
        return emptyList()
    }

    @Test
    fun a_freeTabShowsTheBundledSkinsWhileTheStoreIsEmpty_andATapOpensTheStorePage() {
        val activity = SkinsScreen.start()
        SkinsScreen.installedSkins(activity)
        // Tab index 1 is the free skins tab.
        activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        val free = SkinsScreen.await("free tab") {
            SkinsScreen.currentFragment(activity).childFragmentManager.fragments
                .filterIsInstance<FreeSkinsFragment>().firstOrNull()?.view
        }
        // The tap is made on the row's container view.
        SkinsScreen.row(free, "Sample skins").findViewById<View>(R.id.container).performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertTrue(started.dataString!!.startsWith("market://details?id="))
    }

    @Test
    fun b_storeSkinsReplaceTheFallback_paidOnesAndTheInstalledHouseAppAreLeftOut() {
        // The writes are not awaited; showFreeSkins keeps polling until the list shows their
        // result.
        val store = FirebaseFirestore.getInstance().collection("google_play_skins")
        store.document("a").set(mapOf("name" to "Neon", "app_id" to "org.example.neon", "paid" to false,
            "image_urls" to listOf("file:///android_asset/skin_templates/blank.png")))
        store.document("b").set(mapOf("name" to "Gold", "app_id" to "org.example.gold", "paid" to true,
            "image_urls" to listOf("file:///android_asset/skin_templates/blank.png")))
        store.document("c").set(mapOf("name" to "House", "app_id" to "com.example.makecustomwidgets", "paid" to false,
            "image_urls" to listOf("file:///android_asset/skin_templates/blank.png")))
        // Adding a package with the House app_id to the shadow package manager makes that skin's
        // app count as installed.
        val packageInfo = PackageInfo().apply { packageName = "com.example.makecustomwidgets" }
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().packageManager)
            .installPackage(packageInfo)

        // Gold is left out as paid and House as installed, so only Neon remains, and none of the
        // bundled entries show.
        assertEquals(listOf("Neon"), showFreeSkins().map { it.name })
    }
}
