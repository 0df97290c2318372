/*
 * Passes LiveData changes to the start fragment, with the handling chosen by kind. Kind 0 expects
 * the item list and redraws it. Any other kind expects a Tutorial: it stores the value in the
 * fragment's view model and rebuilds the items so the highlights follow it. For SET_HOTSPOT it
 * also shows an explanatory dialog.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.start

import android.view.LayoutInflater
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.sytatra.core_module.logMessage
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.ui_new.fragments.help.Tutorial
import `in`.obbelio.customwidget.ui_new.fragments.help.TutorialSetAlarmAsHotspotDialog

class StartFragmentObserver(
    val kind: Int,
    val fragment: StartFragment
) : Observer<Any?> {

    override fun onChanged(any: Any?) {
        when (kind) {
            0 -> {
                // This cast is unchecked, so the observer must be registered on a source whose
                // values match its kind, or this line throws ClassCastException.
                val items = any as List<EditorItem>
                logMessage(fragment.requireContext(), "StartFragment: updating list")
                fragment.showItems(items)
            }
            
            else -> {
                val tutorialId = any as Tutorial
                logMessage(fragment.requireContext(), "StartFragment: tutorial id: $tutorialId")

                // Stored before refreshItems so the rebuilt list reads the new tutorial value.
                fragment.viewModel.tutorial = tutorialId
                fragment.refreshItems()

                when (tutorialId) {
                    Tutorial.SET_HOTSPOT -> {
                        TutorialSetAlarmAsHotspotDialog(fragment.requireContext()).apply {
                            val dialogView = LayoutInflater.from(context)
                                .inflate(R.layout.dialog_tutorial_set_alarm_as_officefence, null)

                            // The inflated layout is shown in a Material dialog whose OK button
                            // only dismisses it.
                            MaterialAlertDialogBuilder(context)
                                .setView(dialogView)
                                .setPositiveButton(
                                    R.string.ok
                                ) { dialog, _ -> dialog.dismiss() }
                                .show()
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
