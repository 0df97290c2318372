/*
 * Puts two ToggleItem rows into a RecyclerView through a bare adapter that creates
 * ToggleViewHolders with one shared listener and lets each item bind its own holder. After layout
 * binds both rows, the test toggles each switch and expects the listener to get the holder's
 * adapter position and the switch's new state, with nothing coming from the binding of the row
 * that starts checked.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import `in`.obbelio.customwidget.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Editor toggle rows: the switch reports its row position and new state through
 * FilterToggleListener, but not when binding changes the state.
 */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class ToggleItemTest {

    @Test
    fun switchReportsRowPositionAndStateButNotTheBoundState() {
        val app = RuntimeEnvironment.getApplication()
        Picasso.setSingletonInstance(Picasso.Builder(app).build())
        val context = ContextThemeWrapper(
            app,
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar
        )
        val changes = mutableListOf<Pair<Int, Boolean>>()
        val listener = object : ToggleItem.ToggleViewHolder.Listener {
            override fun onToggleChanged(position: Int, isChecked: Boolean) {
                changes.add(position to isChecked)
            }
        }
        val items = listOf(
            ToggleItem(1, "first", R.drawable.ic_delete_24px, false),
            ToggleItem(2, "second", R.drawable.ic_delete_24px, true)
        )
        val recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            // The view type is the holder's layout id, so onCreateViewHolder inflates straight
            // from viewType.
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    ToggleItem.ToggleViewHolder(
                        LayoutInflater.from(parent.context).inflate(viewType, parent, false),
                        listener
                    )
                override fun getItemViewType(position: Int) = ToggleItem.ToggleViewHolder.viewType
                override fun getItemCount() = items.size
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
                    items[position].bindViewHolder(holder)
            }
            // An exact 1080x1920 measure and layout create and bind holders for both rows without
            // attaching the list to a window.
            measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
            )
            layout(0, 0, 1080, 1920)
        }
        // Binding the checked row turns its switch on, and that does not reach the listener.
        assertEquals(emptyList<Pair<Int, Boolean>>(), changes)

        // Holders are looked up by adapter position, the same position the listener reports.
        val first = recyclerView.findViewHolderForAdapterPosition(0) as ToggleItem.ToggleViewHolder
        assertEquals("first", first.titleView.text.toString())
        // The first row starts unchecked, so toggling reports (0, true); the second starts checked
        // and reports (1, false).
        first.switchView.toggle()
        val second = recyclerView.findViewHolderForAdapterPosition(1) as ToggleItem.ToggleViewHolder
        second.switchView.toggle()
        assertEquals(listOf(0 to true, 1 to false), changes)
    }
}
