/*
 * Tests the help page reached from the skins screen's drawer. It lists 18 rows headed by the quick
 * start guide, a tap on a plain row starts nothing, and the button on the second row opens a
 * YouTube link.
 */
package `in`.obbelio.customwidget.ui_new.fragments.help

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import `in`.obbelio.customwidget.ui_new.fragments.SkinsScreen
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelpFragmentTest {

    @After
    fun stopTheSkinsScreens() = SkinsScreen.stopAll()

    @Test
    fun drawerOpensHelp_whichListsItsRows_andOnlyTheVideoRowOpensALink() {
        val activity = SkinsScreen.start()
        activity.findViewById<NavigationView>(R.id.navigation_view).menu
            .performIdentifierAction(R.id.helpFragment, 0)
        SkinsScreen.idle()
        val fragment = SkinsScreen.currentFragment(activity) as HelpFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Measuring and laying out at 1080 by 20000 px lets the list bind view holders for every
        // row, so findViewHolderForAdapterPosition finds them.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 20000)
        // Runs the tasks posted during layout before the rows are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(18, list.adapter!!.itemCount)
        val heading = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.textView)
        assertEquals(activity.getString(R.string.quick_start_guide), heading.text.toString())

        // Row 2 is tapped on the row itself and must start no activity.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertNull(shadowOf(activity).nextStartedActivity)

        // Row 1's link is opened through its button, not through a tap on the row.
        list.findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<android.view.View>(R.id.recyclerview_item_button).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertTrue(started.dataString!!.startsWith("https://www.youtube.com/"))
    }
}
