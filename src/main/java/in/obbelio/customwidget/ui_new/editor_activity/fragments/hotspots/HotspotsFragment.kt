/*
 * Lists the skin's hotspots in an editor list and lets the user add one, delete one, or open one
 * for editing. The fragment passes skin data to HotspotsViewModel, which rebuilds the list off the
 * main thread and posts it back here to be submitted. The hotspot count is passed on to the
 * activity-scoped TutorialViewModel, and tutorial changes are passed back to the list. While this
 * screen is shown, hotspot drawing is on and no object is selected. Back press turns drawing off
 * before leaving.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.hotspots

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.sytatra.core_module.viewbinding_utils.fragmentViewBinding
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.databinding.FragmentObjectsBinding
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkin
import `in`.obbelio.customwidget.uccw_model.new_model.properties.HotspotProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorBaseFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.fragments.help.TutorialViewModel

class HotspotsFragment : EditorBaseFragment(R.layout.fragment_objects) {

    private val binding by fragmentViewBinding(FragmentObjectsBinding::bind)
    val viewModel: HotspotsViewModel by viewModels()
    private val tutorialViewModel: TutorialViewModel by activityViewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so it is only active while the
        // fragment is started. Drawing is switched off here because onViewCreated switched it on.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            editorViewModel.setDrawHotspots(false)
            findNavController().popBackStack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.floatingActionButton.setOnClickListener {
            // Nothing happens if the editor has no skin loaded yet.
            editorViewModel.editorSkinLiveData.value?.let {
                viewModel.addHotspot(it.skin)
            }
        }

        // Clears any object selected on another screen, so only hotspots are drawn.
        editorViewModel.setEditObject(null)
        editorViewModel.setDrawHotspots(true)

        viewModel.items.observe(viewLifecycleOwner) {
            submitList(it)
        }

        // A tutorial change below rebuilds the list, which posts the count here again.
        viewModel.hotspotCount.observe(viewLifecycleOwner) {
            tutorialViewModel.onHotspotsCreated(it)
        }

        tutorialViewModel.currentTutorial.observe(viewLifecycleOwner) {
            viewModel.onTutorialStateChange(it)
        }
    }

    override fun onSkinLoaded(skin: UccwSkin) {
        viewModel.setSkin(skin)
        binding.floatingActionButton.run {
            // Skins built from an APK hide the add button, so the user cannot add hotspots to
            // them.
            visibility = if (skin.isApkBased) View.GONE else View.VISIBLE
        }
    }

    /**
     * Re-reads the editor's current skin and does nothing if none is loaded.
     */
    fun onSkinRefresh() {
        editorViewModel.editorSkinLiveData.value?.skin?.let {
            viewModel.setSkin(it)
        }
    }

    override fun onItemAction(position: Int, item: EditorItem, itemData: ItemData) {
        super.onItemAction(position, item, itemData)

        // Delete items ask for confirmation first. Any other item action opens the properties
        // screen for that hotspot.
        if (itemData is HotspotDeleteItemData) {
            // Every item in this list is expected to wrap a HotspotItem whose object has
            // HotspotProperties. Any other type would throw a ClassCastException.
            val uccwObject = (item.item as HotspotItem).uccwObject

            val hotspotProperties = uccwObject.properties as HotspotProperties

            val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(requireContext())
            builder.setTitle(R.string.delete)
                .setIcon(R.drawable.icon_delete)
                .setMessage(
                    getString(R.string.delete) +
                            ": " +
                            hotspotProperties.name + " (" + hotspotProperties.label + ")?"
                ).setPositiveButton(R.string.strOk) { _, _ ->
                    editorViewModel.editorSkinLiveData.value?.skin?.let {
                        // Removes the object from the editor's live skin. setSkin then re-reads
                        // skin.hotspots, so the list drops the deleted entry.
                        it.objects?.remove(uccwObject)
                        viewModel.setSkin(it)
                    }
                }
                .setNegativeButton(R.string.strCancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        } else {
            // The choice is stored in the shared editor view model, where the properties screen
            // reads it.
            editorViewModel.setEditObject((item.item as HotspotItem).uccwObject)
            findNavController().navigate(R.id.action_hotspotsFragment_to_hotspotPropsFragment)
        }
    }
}
