/*
 * Observes two streams for the skins screen, chosen by mode. Mode 0 takes a Boolean that shows or
 * hides the fragment's progress bar. Any other mode passes a Tutorial on to the tutorial view
 * model's loadAddSkinsButtonVisibility.
 */
package `in`.obbelio.customwidget.ui_new.fragments

import android.view.View
import androidx.lifecycle.Observer
import `in`.sytatra.core_module.logMessage
import `in`.obbelio.customwidget.ui_new.fragments.help.Tutorial

class SkinsFragmentObserver internal constructor(
    private val fragment: SkinsFragment,
    private val mode: Int
) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (mode) {
            0 -> {
                val show = value as Boolean
                fragment.requireContext().logMessage(
                    "SkinsFragment: addSkinsButtonVisibility: $show"
                )
                // GONE rather than INVISIBLE, so a hidden bar takes no layout space.
                fragment.binding.progressBar.visibility =
                    if (show) View.VISIBLE else View.GONE
            }

            else -> {
                val tutorial = value as Tutorial
                fragment.tutorialViewModel.loadAddSkinsButtonVisibility(tutorial)
            }
        }
    }
}
