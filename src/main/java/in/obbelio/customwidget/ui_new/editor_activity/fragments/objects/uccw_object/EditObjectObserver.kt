/*
 * One Observer class serves three LiveData streams of the edit screen, chosen by caseIndex, and
 * forwards each value to the fragment. For an edited object or a tutorial, the field on the
 * fragment is assigned before loadUccwObject is called. Item lists go straight to submitItems
 * together with their scroll position.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object

import androidx.lifecycle.Observer
import `in`.obbelio.customwidget.uccw_model.new_model.objects.UccwObject
import `in`.obbelio.customwidget.ui_new.fragments.help.Tutorial

/**
 * The observers of EditObjectFragment; caseIndex tells what is observed: 0 the edited object,
 * 1 the built items, 2 the current tutorial.
 */
class EditObjectObserver(
    private val fragment: EditObjectFragment,
    private val caseIndex: Int
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (caseIndex) {
            0 -> {
                // A null object leaves the shown object and list in place.
                val uccwObject = t as UccwObject<*, *>? ?: return
                fragment.uccwObject = uccwObject
                fragment.loadUccwObject()
            }
            1 -> {
                // This case has no null check. A null value throws NullPointerException from the
                // cast, and a value of another type throws ClassCastException.
                val info = t as EditObjectListItemsInfo
                fragment.submitItems(info.items, info.scrollPosition)
            }
            else -> {
                // Every caseIndex other than 0 and 1 is treated as the tutorial stream.
                val tutorial = t as Tutorial? ?: return
                fragment.tutorial = tutorial
                fragment.loadUccwObject()
            }
        }
    }
}
