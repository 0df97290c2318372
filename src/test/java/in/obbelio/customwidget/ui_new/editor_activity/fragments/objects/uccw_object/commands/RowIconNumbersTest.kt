package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands

import android.content.Context
import `in`.obbelio.customwidget.new_ui.fragments.help.Tutorial
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.shapes.GenericShapeProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.OptionsItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ToggleItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.shapes.GenericShapeCommandsFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command_factory.CommandsFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The property rows and tutorials give their icons as numbers: each number must name the drawable
 * of its meaning, not whatever the resource table happens to hold there.
 */
@RunWith(RobolectricTestRunner::class)
class RowIconNumbersTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun name(id: Int) = context.resources.getResourceEntryName(id)

    @Test
    fun rowsAndTutorialsShowTheIconsOfTheirMeaning() {
        val align = CommandsFactory(context).createAlignmentItem(TextObjectProperties()).item as OptionsItem
        assertEquals("ic_menu_align", name(align.icon))
        assertEquals(
            listOf("ic_menu_align_left", "ic_menu_align_center", "ic_menu_align_right"),
            align.optionImageResIds.map(::name)
        )

        val hollow = GenericShapeCommandsFactory(context).createHollowItem(GenericShapeProperties()).item as ToggleItem
        assertEquals("ic_draw_rectangle_hollow", name(hollow.icon))

        assertEquals("ic_set_hotspot", name(Tutorial.SET_HOTSPOT.imageRes))
        assertEquals("ic_week_bar", name(Tutorial.WEEK_BAR.imageRes))
    }
}
