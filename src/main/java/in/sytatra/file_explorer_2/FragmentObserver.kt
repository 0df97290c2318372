/*
 * Applies observed values to a FileExplorerFragment; the action fixed at construction decides
 * whether each value is the new item list or the loading flag.
 */
package `in`.sytatra.file_explorer_2

import android.view.View

import androidx.lifecycle.Observer

class FragmentObserver(
    private val fragment: FileExplorerFragment,
    private val action: Int
) : Observer<Any?> {

    override fun onChanged(any: Any?) {
        when (action) {
            // action 0 receives the new list of items
            0 -> {
                any as List<Item>
                // Refills the fragment's list in place, then gives the adapter that same list
                // before a full refresh.
                fragment.items.apply {
                    clear()
                    addAll(any)
                }
                fragment.mItemAdapter.apply {
                    items = fragment.items
                    notifyDataSetChanged()
                }

            }
            // any other action receives the loading state
            else -> {
                with(fragment.progressBar) {
                    any as Boolean
                    visibility = if (any) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
