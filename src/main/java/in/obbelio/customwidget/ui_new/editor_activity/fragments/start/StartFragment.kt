/*
 * Builds the skin editor's start screen, a list of entries for the loaded skin that a
 * fragment-scoped view model produces and the base class's submitList displays. Tapping an entry
 * opens a sub-screen, edits the widget's width and height in a dialog, or toggles the
 * hotspots-mode preference. The list is rebuilt from the shared editor view model's current skin
 * when a skin loads, after a dimensions edit and after the toggle changes. Back presses are
 * intercepted to ask about saving before the activity closes, and an activity-wide tutorial step
 * can jump straight to the hotspots screen.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.start

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.prefs.AppPrefs
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkin
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorBaseFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ToggleItemData
import `in`.obbelio.customwidget.ui_new.fragments.help.Tutorial
import `in`.obbelio.customwidget.ui_new.fragments.help.TutorialViewModel

class StartFragment : EditorBaseFragment() {

    private val startViewModel by viewModels<StartFragmentViewModel>()
    /**
     * Scoped to the activity, so tutorial steps set by other screens reach this fragment.
     */
    private val tutorialViewModel by activityViewModels<TutorialViewModel>()

    override fun onSkinLoaded(skin: UccwSkin) {
        startViewModel.refreshItems(skin)
    }

    /**
     * Does nothing while no skin has been loaded, because the LiveData value is still null.
     */
    fun refreshSkin() {
        editorViewModel.editorSkinLiveData.value?.let {
            startViewModel.refreshItems(it.skin)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registering with this fragment as owner ties the callback to its lifecycle, and the
        // callback consumes every back press. The title falls back to the close string when the
        // skin or its name is null. Yes saves and closes, No finishes without saving, and Cancel
        // only dismisses the dialog.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(editorViewModel.editorSkinLiveData.value?.skin?.skinInfo?.skinName ?: getString(R.string.close))
                .setMessage(R.string.save_file_question)
                .setPositiveButton(R.string.yes) { dialog, which ->
                    editorViewModel.saveSkinAndClose(requireActivity())
                }
                .setNegativeButton(R.string.no) { dialog, which ->
                    requireActivity().finish()
                }
                .setNeutralButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .show()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startViewModel.items.observe(viewLifecycleOwner) { items ->
            submitList(items)
        }

        // LiveData redelivers its latest value when the view is recreated, so while the step stays
        // SET_HOTSPOT, returning here navigates to hotspots again.
        tutorialViewModel.currentTutorial.observe(viewLifecycleOwner) { tutorialStep ->
            when (tutorialStep) {
                Tutorial.SET_HOTSPOT ->
                    findNavController().navigate(R.id.action_hotspots)
                else -> {}
            }
        }

    }

    override fun onItemAction(position: Int, editorItem: EditorItem, itemData: ItemData) {
        super.onItemAction(position, editorItem, itemData)
        // Dispatches on the tapped item's stable id. Ids not matched here get only the base class
        // handling.
        when (editorItem.item.stableId) {
            StartFragmentItem.SKIN_INFO -> {
                findNavController().navigate(R.id.action_skinInfo)
            }
            StartFragmentItem.CONFIG_OPTIONS -> {
                findNavController().navigate(R.id.action_configOptions)
            }
            StartFragmentItem.SKIN_AREAS -> {
                findNavController().navigate(R.id.action_skinAreas)
            }
            StartFragmentItem.HOTSPOTS -> {
                findNavController().navigate(R.id.action_hotspots)
            }
            StartFragmentItem.DIMENSIONS -> {
                // The dialog opens only when both a skin and its metaData exist. An unset
                // editorIntLiveData is passed as 0.
                editorViewModel.editorSkinLiveData.value?.skin?.let { skin ->
                    skin.metaData?.let { metaData ->
                        WidgetDimensionsEditor(
                            requireActivity(),
                            metaData,
                            editorViewModel.editorIntLiveData.value ?: 0
                        ) { width, height ->
                            metaData.width = width
                            // Writes straight into the metaData of the skin held by the editor
                            // view model, so no copy has to be stored back.
                            metaData.height = height

                            // Asks for an editor update, then rebuilds the list from the same
                            // skin.
                            editorViewModel.requestUpdate()
                            editorViewModel.editorSkinLiveData.value?.skin?.let { skin ->
                                startViewModel.refreshItems(skin)
                            }
                        }.showEditor()
                    }
                }
            }
            StartFragmentItem.TOUCH_EVENTS -> {
                findNavController().navigate(R.id.action_touchEvents)
            }
            StartFragmentItem.HOTSPOTS_MODE -> {
                // Stores the toggle's checked state in app preferences, then rebuilds the list
                // from the current skin.
                AppPrefs(requireContext()).isHotspotsMode = (itemData as ToggleItemData).isChecked
                refreshSkin()
            }
        }
    }
}
