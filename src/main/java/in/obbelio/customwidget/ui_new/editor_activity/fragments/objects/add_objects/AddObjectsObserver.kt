/*
 * Feeds several LiveData streams of the add-objects screen into one fragment through a single
 * Observer class. Each instance gets a fixed case index that decides how the untyped value is
 * read: 0 is the skin, 1 is the list items with a scroll position, 2 is the loading flag, and any
 * other index is the tutorial stage.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.add_objects

import android.view.View
import androidx.lifecycle.Observer
import `in`.sytatra.core_module.logMessage
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkinForEditor
import `in`.obbelio.customwidget.ui_new.fragments.help.Tutorial

class AddObjectsObserver(
    private val fragment: AddObjectsFragment,
    private val caseIndex: Int
) : Observer<Any> {

    /**
     * Every branch casts with as, so a null value or a value of another type throws; the index
     * must match the LiveData this instance observes.
     */
    override fun onChanged(t: Any?) {
        when (caseIndex) {
            0 -> {
                val skinInfo = t as UccwSkinForEditor
                fragment.skin = skinInfo.skin
            }
            1 -> {
                val itemsInfo = t as AddObjectAdapterItemsInfo
                // The scroll runs in the commit callback, which ListAdapter calls after the new
                // list is applied, so scrollPos refers to the new items.
                fragment.adapter.submitList(
                    itemsInfo.items,
                    Runnable {
                        fragment.binding.recyclerView.scrollToPosition(
                            itemsInfo.scrollPos
                        )
                    }
                )
            }
            2 -> {
                val isLoading = t as Boolean
                // The two views are toggled in opposite ways, so exactly one of the content and
                // the progress bar is shown.
                fragment.binding.contentLayout.visibility = if (isLoading) View.GONE else View.VISIBLE
                fragment.binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
            else -> {
                val tutorial = t as Tutorial
                fragment.requireContext().logMessage("AddObjectsFragment: tut stage: $tutorial")
                // The stage is stored before refreshItems is called, so anything that reads
                // tutorial during the refresh already sees the new value.
                fragment.addObjectsViewModel.tutorial = tutorial
                fragment.addObjectsViewModel.refreshItems()
                // The hint text is shown only during the ADD_OBJECT stage.
                fragment.binding.textView.visibility =
                    if (tutorial != Tutorial.ADD_OBJECT) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            }
        }
    }

}
