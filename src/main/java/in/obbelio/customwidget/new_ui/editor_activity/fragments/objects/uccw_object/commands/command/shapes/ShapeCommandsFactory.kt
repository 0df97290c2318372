/*
 * Builds the shape editor's color and shadow list entries, each pairing display data for the row
 * with a command that runs when the row is chosen. Both commands keep the shape properties they
 * were given and read them only when executed, so they see later edits. Each command then
 * navigates from the object editor to a picker screen, passing the current values as arguments.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.shapes

import android.content.Context

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ImageSummaryItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.SimpleItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragmentDirections
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.uccw_model.new_model.properties.shapes.BaseShapeProperties

class ShapeCommandsFactory(private val context: Context) {

    /**
     * showTouchAnim sets both isHeader on the row data and isNested on the item, so the two flags
     * always match. The swatch shows properties.color as it is when the item is built.
     */
    fun createColorItem(
        properties: BaseShapeProperties,
        showTouchAnim: Boolean
    ): EditorItem {
        return EditorItem(
            itemData = ImageSummaryItem(
                id = 20,
                title =  context.getString(R.string.shapes_editor_color),
                placeHolderResId = R.drawable.textcolor,
                alpha = 1,
                colorInt = properties.color,
                isHeader = showTouchAnim,
            ),
            command = ShapeColorCommand(properties),
            isNested = showTouchAnim,
        )
    }

    fun createShadowItem(properties: BaseShapeProperties) = EditorItem(
        itemData = SimpleItem(
            id = 21,
            title = context.getString(R.string.shapes_editor_shadow),
            drawable = R.drawable.ic_shadow,
        ),
        command = ShapeShadowCommand(properties),
    )

    /**
     * Reads objectProperties.color when executed, not when the item was built, so the picker opens
     * on the latest color, passed under the bundle key "abw_co_or".
     */
    class ShapeColorCommand(
        private val objectProperties: BaseShapeProperties
    ) : UccwObjectCommand() {
        override fun execute(
            fragment: EditObjectFragment,
            itemData: ItemData
        ) {
            fragment.findNavController().navigate(
                R.id.action_editObjectFragment_to_shapeColorFragment,
                bundleOf(
                    "abw_co_or" to objectProperties.color
                )
            )
        }

    }


    class ShapeShadowCommand(
        private val objectProperties: BaseShapeProperties
    ) : UccwObjectCommand() {
        override fun execute(
            fragment: EditObjectFragment,
            itemData: ItemData
        ) {
            // navigate returns Unit, which is never null, so the branch after ?: runs only when
            // shadow is null. A shape with a shadow opens the full shadow editor with its radius,
            // dx, dy and color; a shape without one goes straight to the shadow color screen.
            objectProperties.shadow?.let {
                fragment.findNavController().navigate(
                    EditObjectFragmentDirections.actionEditObjectFragmentToShapeShadowFragment(
                        it.radius, it.dx, it.dy, it.color,
                    )
                )
            } ?: fragment.findNavController().navigate(
                R.id.action_editObjectFragment_to_shapeShadowColorFragment,
            )
        }

    }

}
