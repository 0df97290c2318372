/*
 * Shadow editor screen for a range object, built on ShadowFragment's controls. Once the view
 * exists, it observes the editor view model and keeps the current RangeObjectProperties.
 * applyShadow replaces that object's shadow and requests an update, and pickColor opens the shadow
 * colour picker with the current colour as an argument. Both need the observer to have delivered a
 * range object first.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.range_properties

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.helper.Shadow
import `in`.obbelio.customwidget.uccw_model.new_model.properties.RangeObjectProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.EditorActivityViewModel
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.ShadowFragment

class RangeShadowFragment : ShadowFragment() {

    private val viewModel: EditorActivityViewModel by activityViewModels()
    lateinit var objectProperties: RangeObjectProperties

    override fun applyShadow(shadow: Shadow) {
        objectProperties.shadow = shadow
        viewModel.requestUpdate()
    }

    override fun pickColor() {
        findNavController().navigate(
            R.id.action_rangeShadowFragment_to_rangeShadowColorFragment,
            bundleOf("abw_co_or" to objectProperties.shadow.color)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.editObjectLiveData.observe(viewLifecycleOwner) {
            // A null object, or one with other property types, keeps the previous value. If no
            // value was ever set, reading the lateinit field throws.
            objectProperties = it?.properties as? RangeObjectProperties ?: return@observe
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
