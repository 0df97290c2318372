/*
 * Updates the installed-skins screen from state LiveData: type 0 toggles the progress bar from a
 * Boolean, and any other type submits an `InstalledSkinsInfo` list to the fragment's adapter.
 * After the list is committed, the saved active position is restored and every row is redrawn.
 */
package `in`.obbelio.customwidget.ui_new.fragments.installed_skins

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.lifecycle.Observer

class InstalledSkinsStateObserver(private val fragment: BaseInstalledSkinsFragment, private val type: Int)
    : Observer<Any> {
    override fun onChanged(newData: Any) {
        when(type){

            0 -> {
                val isShowing = newData as Boolean
                fragment.binding.progressBar.visibility = if (isShowing) VISIBLE else GONE
            }

            else -> {
                val skinsInfo = newData as InstalledSkinsInfo
                // When the fragment has no adapter yet, the update is dropped, not queued.
                fragment.adapter?.let{
                    fadapter ->
                    fadapter.submitList(
                        skinsInfo.items,
                        {
                            //set adapter active item position

                            skinsInfo.scrollPos.let{
                                position->
                                fadapter.setActiveItemPosition(position)
                            }

                            // The rebind is posted to the next loop pass so that unchanged rows
                            // also redraw with the new active position; with 5 items, rows 0 to 4
                            // are notified.
                            fragment.binding.recyclerView.post {
                                fadapter.notifyItemRangeChanged(0,skinsInfo.items.size )
                            }
                        }

                    )
                }

            }
        }

    }
}
