/*
 * Color picker for a shape's shadow: each picked color is written into the edited object's shadow,
 * and the skin is saved at once.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.shapes

import androidx.annotation.ColorInt

import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.BaseColorFragment
import `in`.obbelio.customwidget.uccw_model.new_model.properties.shapes.BaseShapeProperties

class ShapeShadowColorFragment : BaseColorFragment() {
    override fun onColorChanged(
        @ColorInt
        color: Int
    ) {
        // An absent edit object, or properties that are not shape properties, fail the is check
        // and leave everything unchanged.
        viewModel.editObject.value?.properties.let {
            if (it is BaseShapeProperties) {
                it.shadow.color = color
                viewModel.persistSkin()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
