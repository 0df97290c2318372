/*
 * Lists a skin's hotspots in the editor, lets the user open one for editing or delete it after a
 * confirmation dialog, and adds new ones from the floating button. Skin changes and editor-state
 * changes push the skin into HotspotsViewModel, whose items and itemCount LiveData drive the list,
 * the add button and the tutorial hint. When the view is created it clears the edited object and
 * turns hotspot drawing on, and the back callback turns drawing off before leaving.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.hotspots

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.observe
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.sytatra.core_module.viewbinding_utils.viewBinding
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.databinding.FragmentObjectsBinding
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.EditorBaseFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.fragments.help.Tutorial
import `in`.obbelio.customwidget.new_ui.fragments.help.TutorialViewModel
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkin
import `in`.obbelio.customwidget.uccw_model.new_model.properties.HotspotProperties
import kotlinx.android.synthetic.main.fragment_objects.*

class HotspotsFragment : EditorBaseFragment(R.layout.fragment_objects){

    private val binding by viewBinding(FragmentObjectsBinding::bind)

    private val hotspotsViewModel: HotspotsViewModel by viewModels()
    private val tutorialViewModel: TutorialViewModel by activityViewModels()

    override fun onSkinChanged(uccwSkin: UccwSkin) {
        hotspotsViewModel.setSkin(uccwSkin)
        // Read-only skins get no add button, and the itemCount observer applies the same check
        // again along with its count limit.
        binding.fab.isVisible = !uccwSkin.isReadOnly
    }

    override fun onEditorStateChanged() {
        // Re-reads the skin from the shared editor state, so the list follows edits made
        // elsewhere; nothing happens while no skin is loaded.
        viewModel.editorSkinLiveData.value?.uccwSkin?.let { skin ->
            hotspotsViewModel.setSkin(skin)
        }
    }

    override fun onItemAction(pos: Int, item: EditorItem, itemData: ItemData) {
        super.onItemAction(pos, item, itemData)

        // Delete actions ask for confirmation first, and every other action opens the hotspot in
        // the edit screen.
        if (itemData is HotspotDeleteItemData) {
            val titleId = R.string.hotspot
            val hotspotItem = item.item as HotspotItem
            val uccwObject = hotspotItem.uccwObject
            val hotspotProperties = uccwObject.properties as HotspotProperties
            // For a hotspot named A with label B, the message reads as the hotspot title followed
            // by ": A (B)?".
            val message = StringBuilder(getString(titleId)).append(": ").append(hotspotProperties.name).append(" (").append(hotspotProperties.label).append(")?").toString()

            // Cancelling re-syncs from the editor state, so the list shows the skin unchanged.
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(titleId)
                .setIcon(R.drawable.ic_baseline_delete_24)
                .setMessage(message)
                .setPositiveButton(R.string.delete) { _, _ ->
                    uccwSkin?.let { skin ->
                        skin.hotspots?.remove(uccwObject)
                        // Setting the skin again after removing the object rebuilds the list from
                        // the shortened hotspot list.
                        hotspotsViewModel.setSkin(skin)
                    }
                    refresh()
                }
                .setNegativeButton(R.string.cancel) { _, _ ->
                    onEditorStateChanged()
                }
                .show()

        } else {
            // The chosen hotspot becomes the shared edit object before navigating, so the edit
            // screen has it waiting.
            viewModel.setEditObject((item.item as HotspotItem).uccwObject)
            findNavController().navigate(R.id.action_edit_show_fragment)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as owner, so the callback is active only while the
        // fragment is, and it stops hotspot drawing before popping back.
        this.requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.setDrawHotspots(false)
            findNavController().popBackStack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.fab.setOnClickListener {
            viewModel.editorSkinLiveData.value?.let { it1 ->
                hotspotsViewModel.addHotspot(it1.uccwSkin)
            }
        }

        // This runs on every view creation, so returning from the edit screen clears its edit
        // object and switches drawing back on.
        viewModel.setEditObject(null)
        viewModel.setDrawHotspots(true)

        hotspotsViewModel.items.observe(viewLifecycleOwner) {
            submitList(it)
        }
        hotspotsViewModel.itemCount.observe(viewLifecycleOwner) {
            // The add button is hidden once 15 hotspots exist
            binding.fab.isVisible = it < 15 && uccwSkin?.isReadOnly != true
            // The touch hint shows only while the hotspot tutorial is active and no hotspot exists
            // yet.
            touchAnim.isVisible = (it == 0 && tutorialViewModel.currentTutorial.value == Tutorial.SET_HOTSPOT)
            viewModel.setLoading()
        }

        tutorialViewModel.currentTutorial.observe(viewLifecycleOwner) {
            showMessage(requireContext(), "HotspotsFragment: tutorial id: $it")
            // The tutorial reaches the view model before the re-sync, so the rebuild that follows
            // uses the current tutorial value.
            hotspotsViewModel.tutorial = it
            onEditorStateChanged()
        }
    }
}
