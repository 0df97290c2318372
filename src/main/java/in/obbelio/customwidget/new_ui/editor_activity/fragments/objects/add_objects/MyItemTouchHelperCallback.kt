/*
 * Connects ItemTouchHelper drag gestures on a RecyclerView to an ItemTouchHelperAdapter. A long
 * press starts a drag, and each step of the drag passes the source and target positions to
 * onItemMove. When the gesture ends, clearView calls onItemsChanged once and restores full
 * opacity. Swiping by gesture is turned off.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.add_objects

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.ItemTouchHelperAdapter

class MyItemTouchHelperCallback(private val adapter: ItemTouchHelperAdapter) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Dragging may go in all four directions. The swipe flags only allow start and end.
        return makeMovementFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END,
            ItemTouchHelper.START or ItemTouchHelper.END)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // This runs for each position the dragged row crosses, not once per drag. Returning true
        // tells ItemTouchHelper the move was applied, so it keeps tracking the row at its new
        // position.
        adapter.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // Half opacity marks the row being dragged. clearView resets it to 1.0.
            viewHolder?.itemView?.alpha =
                0.5f
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // The adapter gets one callback after the drop, so list-wide work can wait until the drag
        // is over.
        adapter.onItemsChanged()
        viewHolder.itemView.alpha = 1.0f
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.onItemDismiss(viewHolder.adapterPosition)
    }
}
