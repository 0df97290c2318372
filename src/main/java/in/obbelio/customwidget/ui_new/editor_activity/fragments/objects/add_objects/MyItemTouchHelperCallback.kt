/*
 * Lets the user reorder list items by dragging and remove them by swiping. Each gesture is passed
 * to an ItemTouchHelperAdapter by adapter position. A dragged item is dimmed when the drag starts.
 * When the gesture ends, the item's alpha is restored and the adapter is told through onItemClear.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.add_objects

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.ItemTouchHelperAdapter

/**
 * An implementation of [ItemTouchHelper.Callback] that enables basic drag & drop and
 * swipe-to-dismiss. Drag events are automatically started by an item long-press.
 */
class MyItemTouchHelperCallback(private val adapter: ItemTouchHelperAdapter) :
        ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView,
                                  viewHolder: RecyclerView.ViewHolder): Int {
        // All four directions are allowed, so items can be dragged across both rows and columns.
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END
        // Swipes are recognized only horizontally.
        val swipeFlags = ItemTouchHelper.START or ItemTouchHelper.END
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onMove(recyclerView: RecyclerView,
                        source: RecyclerView.ViewHolder,
                        target: RecyclerView.ViewHolder): Boolean {
        // Returning true reports the move as done, so ItemTouchHelper treats the source as now
        // sitting at the target position; the adapter must really move the item for the list to
        // match.
        adapter.onItemMove(source.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Both swipe directions dismiss the same way, since direction is not checked.
        adapter.onItemDismiss(viewHolder.adapterPosition)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Only a drag dims the item; a swipe leaves its alpha unchanged.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // Dim the item while it is being dragged
            viewHolder?.itemView?.alpha = 0.5f
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // clearView runs when a drag or swipe finishes, so the adapter is notified and the alpha
        // is restored here for either gesture.
        super.clearView(recyclerView, viewHolder)

        adapter.onItemClear()

        viewHolder.itemView.alpha = 1.0f
    }
}
