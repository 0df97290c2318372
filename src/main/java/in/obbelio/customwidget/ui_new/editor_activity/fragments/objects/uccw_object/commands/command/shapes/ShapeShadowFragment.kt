/*
 * Edits the shadow of the shape that is being edited, reusing ShadowFragment's controls. Once the
 * view exists, it takes the shape properties from the activity-scoped editor view model. It then
 * either writes a new shadow into them and asks for a refresh, or opens the shadow colour picker
 * with the current shadow colour.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.shapes

import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.helper.Shadow
import `in`.obbelio.customwidget.uccw_model.new_model.properties.shapes.BaseShapeProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.EditorActivityViewModel
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.ShadowFragment

class ShapeShadowFragment : ShadowFragment() {

    lateinit var objectProperties: BaseShapeProperties

    companion object {
        const val defaultValue = 0
    }

    private val editorViewModel: EditorActivityViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // objectProperties is set only when the edited object has shape properties. Any other
        // properties, or a null object, leave it as it was.
        editorViewModel.editObjectLiveData.observe(viewLifecycleOwner) { uccwObject ->
            val properties = uccwObject?.properties
            if (properties is BaseShapeProperties) {
                objectProperties = properties
            }
        }
    }

    override fun pickColor() {
        val bundle = Bundle()
        // A shape with no shadow yet sends defaultValue, 0, as the starting colour.
        bundle.putInt("abw_co_or", objectProperties.shadow?.color ?: defaultValue)
        findNavController().navigate(R.id.action_shapeShadowFragment_to_shapeShadowColorFragment, bundle)
    }

    override fun applyShadow(shadow: Shadow) {
        // The whole Shadow is replaced on the same properties object that the view model holds, so
        // requestUpdate is needed to show the change.
        objectProperties.shadow = shadow
        editorViewModel.requestUpdate()
    }
}
