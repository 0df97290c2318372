/*
 * Binds one OptionsItem view holder twice, first to a row with two options and then to one with
 * three, as a recycled holder would be, and checks the third button's visibility after each bind.
 * The listener records every option index it receives, so the final list shows what binding and
 * tapping reported in order.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import com.squareup.picasso.Picasso
import `in`.obbelio.customwidget.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Editor options rows: a holder bound again shows as many buttons as its row has options, and
 * one button of a row stays checked.
 */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class OptionsItemTest {

    @Test
    fun aTwoOptionRowsHolderShowsTheThirdOptionOfTheNextAndKeepsOneChecked() {
        val app = RuntimeEnvironment.getApplication()
        Picasso.setSingletonInstance(Picasso.Builder(app).build())
        // The layout is inflated in a Material Components theme, which its Material button views
        // need.
        val context = ContextThemeWrapper(
            app,
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar
        )
        val options = mutableListOf<Int>()
        val holder = OptionsItem.OptionsViewHolder(
            LayoutInflater.from(context).inflate(OptionsItem.OptionsViewHolder.viewType, null),
            object : OptionsItem.OptionsViewHolder.Listener {
                override fun onOptionChanged(position: Int, optionIndex: Int) {
                    options.add(optionIndex)
                }
            }
        )
        val icon = R.drawable.ic_delete_24px
        OptionsItem(1, "layout", icon, 0, listOf(icon, icon)).bindViewHolder(holder)
        assertEquals(View.GONE, holder.thirdButton.visibility)

        // Same holder, new row: the third button must come back after the two-option bind hid it.
        OptionsItem(2, "case", icon, 1, listOf(icon, icon, icon)).bindViewHolder(holder)
        assertEquals(View.VISIBLE, holder.thirdButton.visibility)
        holder.thirdButton.performClick()
        // Tapping the checked button again leaves it checked.
        holder.thirdButton.performClick()
        assertEquals(holder.thirdButton.id, holder.toggleGroup.checkedButtonId)
        // Indices 0 and 1 come before the taps and a single 2 follows, so the second tap on the
        // checked button reported nothing.
        assertEquals(listOf(0, 1, 2), options)
    }
}
