/*
 * Builds the editor list entries for a shape's colour and shadow settings, pairing each display
 * item with a command that runs when the entry is tapped. Each command keeps the
 * BaseShapeProperties instance it was built with. On execute, it navigates from the
 * EditObjectFragment to the matching editor screen and passes the shape's current values as
 * arguments, so that screen opens with what the shape already has.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.shapes

import android.content.Context
import android.os.Bundle

import androidx.navigation.fragment.findNavController

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.shapes.BaseShapeProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ImageSummaryItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.SimpleItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragmentDirections
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand

class ShapeCommandsFactory(private val context: Context) {

    /**
     * The summary item shows the shape's current colour from properties.color. isVisible is given
     * to both the summary item and the EditorItem, so a single flag shows or hides the whole
     * entry.
     */
    fun createColorItem(
        properties: BaseShapeProperties,
        isVisible: Boolean
    ): EditorItem {
        return EditorItem(
            ImageSummaryItem(
                20,
                context.getString(R.string.color),
                R.drawable.ic_color,
                1,
                properties.color,
                isVisible
            ),
            ShapeColorCommand(properties),
            isVisible
        )
    }

    /**
     * Unlike the colour entry, this one takes no visibility flag and shows no current value, only
     * a title and an icon.
     */
    fun createShadowItem(
        properties: BaseShapeProperties
    ): EditorItem {
        return EditorItem(
            SimpleItem(
                21,
                context.getString(R.string.shadow),
                R.drawable.ic_shadow
            ),
            ShapeShadowCommand(properties)
        )
    }

    /**
     * The colour is read when the command runs, not when it is built, so later changes to the same
     * properties object are passed on. itemData is not used.
     */
    class ShapeColorCommand(
        private val properties: BaseShapeProperties
    ) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            val bundle = Bundle()
            bundle.putInt("abw_co_or", properties.color)
            fragment.findNavController().navigate(
                R.id.action_editObjectFragment_to_colorFragment,
                bundle
            )
        }
    }

    class ShapeShadowCommand(
        private val properties: BaseShapeProperties
    ) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            val shadow = properties.shadow
            // With an existing shadow, the directions object carries its radius, dx, dy and
            // colour, so the shadow screen starts from those values. Without one, the bare action
            // id is used and no shadow values are passed.
            if (shadow != null) {
                val radius = shadow.radius
                val dx = shadow.dx
                val dy = shadow.dy
                val color = shadow.color
                val direction
                        = EditObjectFragmentDirections.actionEditObjectFragmentToShapeShadowFragment(
                    radius, dx, dy, color
                )
                fragment.findNavController().navigate(direction)
            } else {
                fragment.findNavController().navigate(R.id.action_editObjectFragment_to_shapeShadowFragment)
            }

        }
    }
}
