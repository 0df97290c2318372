package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.RectangleItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.EditorScreens
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.add_objects.AddObjectAdapterItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.add_objects.AddObjectsFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.start.StartFragmentViewModel
import org.junit.Assert.assertEquals
import `in`.obbelio.customwidget.uccw_model.new_model.properties.shapes.GenericShapeProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorBaseAdapter
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The objects of a skin in the editor: listed, added from the templates, edited through their
 * property rows, reordered and deleted; saving writes them to the skin file.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class ObjectsScreensTest : EditorScreens() {

    private fun openObjects(skinJson: String = EMPTY) {
        openEditor(skinJson)
        row(StartFragmentViewModel.OBJECTS_ID).performClick()
        waitFor { screen() is ObjectsFragment }
    }

    @Test
    fun anAddedObjectIsNamedEditedAndSaved() {
        openObjects()
        screen().requireView().findViewById<android.view.View>(R.id.floatingActionButton).performClick()
        waitFor { screen() is AddObjectsFragment }
        val templates = list()
        lateinit var rectangle: RecyclerView.ViewHolder
        waitFor {
            val adapter = templates.adapter as androidx.recyclerview.widget.ListAdapter<*, *>
            val position = (0 until adapter.itemCount).firstOrNull {
                ((templates.adapter as androidx.recyclerview.widget.ListAdapter<AddObjectAdapterItem, *>)
                    .currentList[it].item is RectangleItem)
            } ?: -1
            if (position >= 0) templates.scrollToPosition(position)
            position >= 0 && list().findViewHolderForAdapterPosition(position)?.also { rectangle = it } != null
        }
        rectangle.itemView.performClick()
        waitFor { screen() is ObjectsFragment && ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<android.widget.EditText>(R.id.add_object_name)!!.setText("My box")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { skin.objects.size == 1 }
        assertEquals("My box", skin.objects[0].properties.name)

        list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { screen() is EditObjectFragment && (list().adapter as EditorBaseAdapter).itemCount > 0 }
        // The width row opens a slider dialog whose field takes the new value.
        row(22).performClick()
        val slider = ShadowDialog.getLatestDialog() as AlertDialog
        slider.findViewById<android.widget.EditText>(R.id.editText)!!.setText("120")
        slider.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(120, (skin.objects[0].properties as GenericShapeProperties).width)

        save()
        waitFor { savedSkin().objects.size == 1 }
        val saved = savedSkin().objects[0].properties as GenericShapeProperties
        assertEquals("My box", saved.name)
        assertEquals(120, saved.width)
    }

    companion object {
        const val EMPTY = "{\"meta_data\":{\"name\":\"Sample\",\"skin_version\":\"version_3\",\"width\":400," +
            "\"height\":200,\"screen_width\":1080,\"screen_height\":1920,\"scale\":1.0},\"objects\":[]}"
    }
}
