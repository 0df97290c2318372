/*
 * One observer class serves several LiveData sources of the hotspots fragment, and the kind value
 * decides how the untyped value is cast and applied. A list is submitted to the fragment, an Int
 * switches the bottom action layout and touch animation and then requests an editor update, and a
 * Tutorial is stored in the hotspots view model before the fragment refreshes.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.hotspots

import android.view.View
import androidx.lifecycle.Observer
import `in`.sytatra.core_module.logMessage
import `in`.obbelio.customwidget.uccw_model.new_model.properties.HotspotProperties
import `in`.obbelio.customwidget.ui_new.fragments.help.Tutorial

class HotspotsObserver(private val kind: Int, private val fragment: HotspotsFragment) :
    Observer<Any> {

    override fun onChanged(t: Any?) {
        when (kind) {
            HOTSPOTS_LIST_CASE -> {
                fragment.submitList(t as List<HotspotProperties>)
            }
            BOTTOM_ACTION_LAYOUT_VISIBILITY -> {
                // An Int of 14 shows the layout, and 15 or more hides it.
                fragment.binding.bottomActionLayout.visibility =
                    if ((t as Int) < 15) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                fragment.binding.touchAnim.visibility =
                    if (t == 0 &&
                        fragment.tutorialViewModel.currentTutorial.value ==
                        Tutorial.SET_HOTSPOT
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                fragment.editorViewModel.requestUpdate()
            }
            else -> {
                val id = t as Tutorial
                logMessage(fragment.requireContext(), "HotspotsFragment: tutorial id: $id")
                fragment.hotspotsViewModel.tutorial = id
                fragment.refresh()
            }
        }
    }

    companion object {
        const val HOTSPOTS_LIST_CASE = 0
        const val BOTTOM_ACTION_LAYOUT_VISIBILITY = 1
        const val TUTORIAL_CASE = 2
    }
}
