/*
 * Applies one LiveData stream to a FontsFragment, and the type given at construction picks the
 * cast. Type 0 takes an object's properties, 1 submits a font list to the adapter, and any other
 * value handles a tutorial.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.fonts

import androidx.lifecycle.Observer
import `in`.obbelio.customwidget.uccw_model.new_model.objects.UccwObject
import `in`.obbelio.customwidget.ui_new.fragments.help.Tutorial

internal class FontsObserver(
    private val fragment: FontsFragment,
    private val type: Int
) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when (type) {
            0 -> {
                val uccwObject = o as UccwObject<*, *>?
                fragment.properties = uccwObject?.properties
            }
            1 -> {
                val fonts = (o as List<FontItem>)
                fragment.adapter.submitList(fonts)
            }
            else -> {
                val currentTutorial = (o as Tutorial)
                fragment.currentTutorial = currentTutorial
                // FontItems take the tutorial flag when they are built, so refreshItems must run
                // after the flag changes.
                fragment.fontsViewModel.tutorialMode = currentTutorial === Tutorial.FONTS
                fragment.fontsViewModel.refreshItems()
            }
        }
    }
}
