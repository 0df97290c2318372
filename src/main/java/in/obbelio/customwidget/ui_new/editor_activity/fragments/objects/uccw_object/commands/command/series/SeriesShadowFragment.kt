/*
 * Specializes the shared shadow editor so it edits the secondary shadow of the series text object
 * held in the activity-scoped editor view model. Once the view exists, the view model's edit
 * object is observed and its series properties are cached. Picking a color and applying a shadow
 * both work on that cached object.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.series

import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.helper.Shadow
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectSeriesProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.EditorActivityViewModel
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.ShadowFragment

class SeriesShadowFragment : ShadowFragment() {
    private val editorViewModel: EditorActivityViewModel by activityViewModels()
    /**
     * Set only by the observer in onViewCreated, and only when the edited object has series
     * properties. Calling pickColor or applyShadow before that throws because the property is
     * still uninitialized.
     */
    lateinit var objectProperties: TextObjectSeriesProperties

    override fun pickColor() {
        val navDirections = R.id.action_seriesShadowFragment_to_seriesShadowColorFragment
        val bundle = Bundle()
        // Hands the current secondary shadow color to the color screen in the navigation bundle.
        bundle.putInt("abw_co_or", objectProperties.secondaryShadow.color)
        findNavController().navigate(navDirections, bundle)
    }

    override fun applyShadow(shadow: Shadow) {
        // Replaces the whole shadow object, then requests an update from the view model.
        objectProperties.secondaryShadow = shadow
        editorViewModel.requestUpdate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editorViewModel.editObjectLiveData.observe(viewLifecycleOwner) { uccwObject ->
            (uccwObject?.properties as? TextObjectSeriesProperties)?.let { objectProperties = it }
        }
    }
}
