/*
 * Sends a click to the listener's item or delete callback, choosing by the kind fixed at
 * construction.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.hotspots

import android.view.View

class HotspotItemClickListener(
    private val listener: HotspotItem.ItemViewHolder.Listener,
    private val viewHolder: HotspotItem.ItemViewHolder,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            DEFAULT_CASE -> {
                // The adapter position is read at click time, so it reflects any list changes
                // since binding.
                val position = viewHolder.adapterPosition
                listener.onItemClick(position)
            }
            else -> {
                val position = viewHolder.adapterPosition
                listener.onDeleteClick(position)
            }
        }
    }

    companion object {
        const val DEFAULT_CASE = 0
    }
}
