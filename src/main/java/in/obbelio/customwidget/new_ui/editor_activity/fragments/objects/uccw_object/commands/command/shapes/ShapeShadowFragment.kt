/*
 * Shadow editor for shapes: it follows the view model's edited object, fills the inherited shadow
 * controls from that object's shadow, and writes every change back before saving the skin. Color
 * requests open the shadow color screen, which edits the same shared object through the
 * activity-scoped view model.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.shapes

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.EditorActivityViewModel
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.ShadowFragment
import `in`.obbelio.customwidget.uccw_model.new_model.helper.Shadow
import `in`.obbelio.customwidget.uccw_model.new_model.properties.shapes.BaseShapeProperties

class ShapeShadowFragment: ShadowFragment() {

    private val viewModel: EditorActivityViewModel by activityViewModels()

    /**
     * Set on each edited-object emission; reading it before the first emission throws
     * UninitializedPropertyAccessException.
     */
    lateinit var objectProperties: BaseShapeProperties

    override fun onShadowRequested() {
        findNavController().navigate(
            R.id.shapeShadowColorFragment,
            bundleOf(
                "abw_co_or" to objectProperties.shadow.color
            )
        )
    }

    /**
     * Replaces the whole shadow object rather than its fields, then persists.
     */
    override fun onShadowChanged(shadow: Shadow) {
        objectProperties.shadow = shadow
        viewModel.persistSkin()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.editObject.observe(viewLifecycleOwner) {
            // The cast throws if the object is null or its properties are not shape properties.
            objectProperties = it?.properties as BaseShapeProperties
            applyShadowPreset(objectProperties.shadow)
        }
    }
}
