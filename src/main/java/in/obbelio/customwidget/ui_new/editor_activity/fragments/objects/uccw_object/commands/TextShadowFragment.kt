/*
 * Connects the shared shadow editor to a text object. It observes the activity-wide edited object,
 * writes chosen shadows into that object's properties, and opens a colour picker seeded with the
 * current shadow colour. objectProperties must be set by the observer before pickColor or
 * applyShadow runs, or the lateinit access throws.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import fragment.observers.ObserverAdapter
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.helper.Shadow
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.EditorActivityViewModel
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.ShadowFragment

/**
 * Shadow editor of a text object.
 */
class TextShadowFragment : ShadowFragment() {

    private val editorViewModel: EditorActivityViewModel by activityViewModels()

    /**
     * Set by the observer of the edited object (ObserverAdapter kind 5).
     */
    lateinit var objectProperties: TextObjectProperties

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with the view lifecycle stops updates once the view is destroyed, even while
        // the fragment itself remains.
        editorViewModel.editObjectLiveData.observe(viewLifecycleOwner, ObserverAdapter(this))
    }

    override fun pickColor() {
        val bundle = Bundle()
        bundle.putInt("abw_co_or", objectProperties.shadow.color)
        findNavController().navigate(R.id.action_textShadowFragment_to_textShadowColorFragment, bundle)
    }

    override fun applyShadow(shadow: Shadow) {
        objectProperties.shadow = shadow
        // The redraw is requested after the assignment, so it sees the new shadow.
        editorViewModel.requestUpdate()
    }
}
