/*
 * Edits the secondary shadow of a text series object using the shared shadow controls from
 * ShadowFragment. The activity-scoped view model supplies the edited object. On each emission, the
 * fragment caches the object's properties and loads secondaryShadow into the controls. Each edit
 * replaces secondaryShadow and requests a preview, and a color request navigates to the series
 * shadow color screen.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.series

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.EditorActivityViewModel
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.ShadowFragment
import `in`.obbelio.customwidget.uccw_model.new_model.helper.Shadow
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectSeriesProperties

class SeriesShadowFragment : ShadowFragment() {

    private val viewModel: EditorActivityViewModel by activityViewModels()
    /**
     * This is set only in the editObject observer, so the shadow callbacks need an emission to
     * have arrived first.
     */
    private lateinit var objectProperties: TextObjectSeriesProperties

    override fun onShadowRequested() {
        val bundle = Bundle()
        // current shadow color, handed to the color picker
        objectProperties.secondaryShadow.let {
            bundle.putInt("abw_co_or", it.color)
        }
        findNavController().navigate(R.id.action_secondaryShadowFragment_to_seriesShadowColorFragment, bundle)
    }

    override fun onShadowChanged(shadow: Shadow) {
        // The whole shadow object is replaced rather than updated field by field.
        objectProperties.secondaryShadow = shadow
        viewModel.requestPreview()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.editObject.observe(viewLifecycleOwner) {
            objectProperties = it?.properties as TextObjectSeriesProperties
            applyShadowPreset(objectProperties.secondaryShadow)
        }
    }
}
