/*
 * Dialog that lists hotspot actions and applies the chosen one to the hotspot object being edited.
 * The adapter calls back into onItemSelected. That method either shows a confirmation during the
 * SET_HOTSPOT tutorial or goes straight to selectHotspotItem. Both view models are scoped to the
 * activity, so the edited object is the one the editor holds.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.hotspots

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.obbelio.customwidget.R
import `in`.sytatra.core_module.ClickActionListener
import `in`.obbelio.customwidget.uccw_model.new_model.properties.HotspotProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.EditorActivityViewModel
import `in`.obbelio.customwidget.ui_new.fragments.help.Tutorial
import `in`.obbelio.customwidget.ui_new.fragments.help.TutorialViewModel

class SetHotspotTypeFragment : DialogFragment(),
    SetHotspotTypeAdapter.Listener {

    val editorViewModel: EditorActivityViewModel by activityViewModels()
    private val tutorialViewModel: TutorialViewModel by activityViewModels()

    /**
     * The fragment itself is the listener, so row clicks land in onItemSelected.
     */
    private val hotspotTypeAdapter: SetHotspotTypeAdapter = SetHotspotTypeAdapter(this)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The null parent fits because the view is handed to the dialog builder, not attached to a
        // container.
        val root = layoutInflater.inflate(R.layout.fragment_set_hotspot_type, null)
        val recyclerView = root.findViewById<RecyclerView>(R.id.hotspot_types_list)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Only this alarm row can show the touch animation, and only during SET_HOTSPOT. Its
        // values 1 and 0 are the pair onItemSelected checks.
        val setHotspotItem = SetHotspotItem(
            getString(R.string.alarm),
            R.drawable.ic_clock,
            1,
            0,
            showTouchAnim = tutorialViewModel.currentTutorial.value == Tutorial.SET_HOTSPOT
        )
        // Each row's hotspotType picks the branch in selectHotspotItem. Rows with types 0 and 2
        // carry -1, which never indexes the label array because only type 1 reads it.
        hotspotTypeAdapter.submitList(
            listOf(
                setHotspotItem,
                SetHotspotItem(
                    getString(R.string.battery_usage),
                    R.drawable.ic_baseline_battery_std_24,
                    1,
                    5
                ),
                SetHotspotItem(
                    getString(R.string.open_dialer),
                    R.drawable.ic_call_black,
                    1,
                    3
                ),
                SetHotspotItem(
                    getString(R.string.add_calendar_event),
                    R.drawable.ic_calendar,
                    1,
                    4
                ),
                SetHotspotItem(
                    getString(R.string.open_an_app),
                    R.drawable.ic_appbar_launcher,
                    0,
                    -1
                ),
                SetHotspotItem(
                    getString(R.string.shortcut),
                    R.drawable.ic_baseline_list_24,
                    2,
                    -1
                ),
            )
        )
        recyclerView.adapter = hotspotTypeAdapter
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(R.string.choose_action)
        builder.setView(root)
        // OK only closes the dialog, and picking a row is what applies an action.
        builder.setPositiveButton(
            R.string.ok
        ) { dialog, _ -> dialog.dismiss() }
        return builder.create()
    }

    override fun onItemSelected(item: SetHotspotItem) {
        // During the SET_HOTSPOT tutorial, picking the alarm item first shows an explanation; OK
        // sets the hotspot, saves the skin and turns hotspots mode on. Dismissing that message
        // leaves the hotspot unchanged.
        if (tutorialViewModel.currentTutorial.value == Tutorial.SET_HOTSPOT
            && item.hotspotType == 1
            && item.uccwHotspotType == 0
        ) {
            val builder = MaterialAlertDialogBuilder(requireContext())
            builder.setMessage(getString(R.string.clock_alarm_dialog_msg))
            builder.setPositiveButton(
                R.string.ok,
                ClickActionListener(this, item)
            )
            builder.show()
        } else {
            selectHotspotItem(item)
        }
    }

    /**
     * Pops the dialog first, then reads the edited object's properties, which must be
     * HotspotProperties. A null value or other type makes the cast throw before any branch runs.
     */
    fun selectHotspotItem(item: SetHotspotItem) {

        //Dismiss current dialog
        findNavController().popBackStack()
        val hotspotProperties =
            editorViewModel.editObjectLiveData.value?.properties as HotspotProperties

        when (item.hotspotType) {
            2 -> {
                // Type 2 opens the system activity picker for shortcut creation. The result
                // returns to the hosting activity under request code 5, not to this fragment.
                val pickIntent = Intent(Intent.ACTION_PICK_ACTIVITY)
                pickIntent.putExtra(
                    Intent.EXTRA_INTENT, Intent(Intent.ACTION_CREATE_SHORTCUT)
                )
                pickIntent.putExtra(
                    Intent.EXTRA_TITLE, getString(R.string.shortcut)
                )
                requireActivity().startActivityForResult(pickIntent, 5)
            }
            1 -> {
                // Type 1 copies both values. For example, uccwHotspotType 4 sets the label to
                // element 4 of uccw_type.
                hotspotProperties.type = item.hotspotType
                hotspotProperties.uccwHotspotType = item.uccwHotspotType
                val labels =
                    resources.getStringArray(R.array.uccw_type)
                hotspotProperties.label = labels[item.uccwHotspotType]

                //Now it is a set hotspot so update skin.
                editorViewModel.notifySkinUpdated()
            }
            0 -> {
                // Type 0 leaves the properties untouched here and only navigates, and any other
                // hotspotType does nothing.
                findNavController().navigate(R.id.action_hotspotsFragment_to_phoneActivityFragment)
            }
        }
    }
}
