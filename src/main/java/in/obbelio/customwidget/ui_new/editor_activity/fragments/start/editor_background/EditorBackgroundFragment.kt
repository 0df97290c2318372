/*
 * Shows the editor background options and handles their taps. Swatches store a fixed color, the
 * two mode buttons store a background type, and the color button opens a color-edit dialog seeded
 * with the stored color. Each recognized tap writes through EditorBackgroundInfo and then asks the
 * activity-scoped view model to refresh the editor background.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.start.editor_background

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import `in`.sytatra.core_module.viewbinding_utils.fragmentViewBinding
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.databinding.FragmentEditorBackgroundBinding
import `in`.obbelio.customwidget.ui_new.editor_activity.EditorActivityViewModel
import `in`.obbelio.customwidget.ui_new.editor_activity.EditorBackgroundInfo

class EditorBackgroundFragment: Fragment(R.layout.fragment_editor_background), View.OnClickListener {

    private val binding by fragmentViewBinding(FragmentEditorBackgroundBinding::bind)

    /**
     * Scoped to the host activity, so other screens in that activity get this same view model
     * instance.
     */
    private val viewModel by activityViewModels<EditorActivityViewModel>()

    /**
     * One listener serves every button, and the tapped view's id picks the action.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Swatch taps change only the stored color and leave the stored background type as it
            // was.
            R.id.nullBg ->
                EditorBackgroundInfo.saveColor(requireContext(), Color.parseColor("#000000"))
            // This screen writes only two type values: 0 here and 2 under useMaterial.
            R.id.useColor -> {
                // select the background type
                EditorBackgroundInfo.saveType(requireContext(), 0)
            }
            R.id.color -> {
                val editorBackgroundInfo=EditorBackgroundInfo.load(requireContext())
                // Loads the stored color so the dialog opens on it. Nothing is saved here, but the
                // refresh below still runs.
                findNavController().navigate(R.id.action_editorBackgroundFragment_to_colorEditDialogFragment, bundleOf(
                    "abw_co_or" to editorBackgroundInfo.color))
            }
            R.id.material1 ->
                EditorBackgroundInfo.saveColor(requireContext(), Color.parseColor("#38383a"))
            R.id.material2 ->
                EditorBackgroundInfo.saveColor(requireContext(), Color.parseColor("#58585a"))
            R.id.material3 ->
                EditorBackgroundInfo.saveColor(requireContext(), Color.parseColor("#818286"))
            R.id.material4 ->
                EditorBackgroundInfo.saveColor(requireContext(), Color.parseColor("#a8a9ad"))
            R.id.material5 ->
                EditorBackgroundInfo.saveColor(requireContext(), Color.parseColor("#d1d2d4"))
            R.id.whiteBg ->
                EditorBackgroundInfo.saveColor(requireContext(), Color.parseColor("#ffffff"))
            R.id.useMaterial -> {
                // select the background type
                EditorBackgroundInfo.saveType(requireContext(), 2)
            }
            // A null view returns before the refresh. Unknown ids fall to else and still refresh.
            null -> {
                return
            }
            else -> {
            }
        }
        // Runs after every non-null tap so the editor reflects the newly stored values.
        viewModel.updateEditorBackground()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.nullBg.setOnClickListener(this)
        binding.useColor.setOnClickListener(this)
        binding.color.setOnClickListener(this)
        binding.material1.setOnClickListener(this)
        binding.material2.setOnClickListener(this)
        binding.material3.setOnClickListener(this)
        binding.material4.setOnClickListener(this)
        binding.material5.setOnClickListener(this)
        binding.whiteBg.setOnClickListener(this)
        binding.useMaterial.setOnClickListener(this)
    }
}
