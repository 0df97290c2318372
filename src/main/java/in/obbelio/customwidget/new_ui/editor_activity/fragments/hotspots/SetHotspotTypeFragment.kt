/*
 * Shows a dialog listing hotspot actions and applies the chosen one to the hotspot being edited in
 * the editor view model, which is shared across the activity. onCreateDialog builds a fixed item
 * list and hands it to the adapter, which calls back onItemClicked. That either applies the item
 * at once or, during the set-hotspot tutorial, first shows a tutorial message. applyItem branches
 * on the item's _type: 0 navigates to a detail dialog, 1 writes the type, subtype and label onto
 * the HotspotProperties and requests a redraw, and 2 starts the system activity picker for
 * shortcuts through the host activity.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.hotspots

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.EditorActivityViewModel
import `in`.obbelio.customwidget.new_ui.fragments.help.Tutorial
import `in`.obbelio.customwidget.new_ui.fragments.help.TutorialViewModel
import `in`.obbelio.customwidget.prefs.AppPrefs
import `in`.obbelio.customwidget.uccw_model.new_model.properties.HotspotProperties

class SetHotspotTypeFragment : DialogFragment(), SetHotspotTypeAdapter.Listener {

    val editorViewModel: EditorActivityViewModel by activityViewModels()
    private val tutorialViewModel: TutorialViewModel by activityViewModels()

    private val adapter = SetHotspotTypeAdapter(this)

    fun applyItem(setHotspotItem: SetHotspotItem) {
        findNavController().k()
        // The cast requires the edited object to carry HotspotProperties; a null editObject or any
        // other properties type throws here, before any branch runs.
        val uccwHotspot =
            (editorViewModel.editObject.value?.properties as HotspotProperties)
        when (setHotspotItem._type) {
            0 -> {
                findNavController().navigate(
                    R.id.action_setHotspotType_to_hotspotDetailDialog,
                    null,
                    null,
                    null
                )
            }
            1 -> {
                uccwHotspot.type = setHotspotItem._type
                uccwHotspot.uccwHotspotType = setHotspotItem.uccwHotspotType

                // The subtype is used as an index into the uccw_type string array, so every type-1
                // item needs a valid index; the battery item, for example, has 5 and reads the
                // sixth entry.
                uccwHotspot.label =
                    resources.getStringArray(R.array.uccw_type)[setHotspotItem.uccwHotspotType]

                editorViewModel.notifyRedraw()
            }
            2 -> {
                //Launch picker
                val pickIntent = Intent(Intent.ACTION_PICK_ACTIVITY).apply {
                    putExtra(
                        Intent.EXTRA_INTENT,
                        Intent(Intent.ACTION_CREATE_SHORTCUT)
                    )
                    putExtra(Intent.EXTRA_TITLE, getString(R.string.shortcut))
                }
                // It is started on the activity rather than the fragment, so the result for
                // request code 5 arrives in the activity's onActivityResult.
                requireActivity().startActivityForResult(pickIntent, 5)
            }
        }
    }

    override fun onItemClicked(setHotspotItem: SetHotspotItem) {
        // Only the first list item (type 1, subtype 0) triggers the tutorial message, and only
        // while the SET_HOTSPOT tutorial is active.
        if (tutorialViewModel.tutorial.value == Tutorial.SET_HOTSPOT &&
            setHotspotItem._type == 1 && setHotspotItem.uccwHotspotType == 0) {
            val dialogBuilder = MaterialAlertDialogBuilder(requireContext())
            // In the tutorial path the item is applied only from the Cancel button, which also
            // saves the skin and records the tutorial as shown.
            dialogBuilder
                .setMessage(R.string.tutorial_set_hotspot)
                .setNegativeButton(R.string.cancel) { _, _ ->
                    applyItem(setHotspotItem)
                    editorViewModel.saveSkin(requireContext())
                    val appPrefs = AppPrefs(requireContext())
                    appPrefs.setTutorialShown(true)
                }
                .show()
        } else {
            applyItem(setHotspotItem)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val customView = layoutInflater.inflate(R.layout.dialog_set_hotspot_type, null) as View
        val recyclerView = customView.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val isTutorial = tutorialViewModel.tutorial.value == Tutorial.SET_HOTSPOT
        // Each item takes a title, an icon, _type, uccwHotspotType and, for the alarm item only, a
        // tutorial flag; -1 appears only on type 0 and type 2 items, whose branches never read the
        // subtype.
        val items = listOf(
            SetHotspotItem(getString(R.string.alarm), R.drawable.svd_alarm, 1, 0, isTutorial),
            SetHotspotItem(getString(R.string.battery_usage), R.drawable.svd_battery, 1, 5),
            SetHotspotItem(getString(R.string.open_dialer), R.drawable.svd_dialer, 1, 3),
            SetHotspotItem(getString(R.string.add_calendar_event), R.drawable.svd_calendar, 1, 4),
            SetHotspotItem(getString(R.string.open_an_app), R.drawable.svd_app, 0, -1, ),
            SetHotspotItem(getString(R.string.shortcut), R.drawable.svd_shortcut, 2, -1)
        )

        adapter.submitList(items)
        recyclerView.adapter = adapter

        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.set_hotspot_type)
            .setView(customView)
            .setNegativeButton(R.string.cancel) { _, _ ->
            }
            .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val defaultType = 0
    }
}
