package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects

/**
 * Interface to notify an [ItemTouchHelper.Callback] about ItemTouchHelper events.
 */
interface ItemTouchHelperAdapter {
    /**
     * Called when an item has been dragged far enough to trigger a move. This is called every time
     * an item is shifted, and **not** at the end of a "drop" event.<br></br>
     * <br></br>
     * Implementations should call [RecyclerView.Adapter.notifyItemMoved] after
     * adjusting the underlying data to reflect this move.

     * @param fromPosition The start position of the moved item.
     * @param toPosition   Then resolved position of the moved item.
     * @see RecyclerView.ViewHolder.getAdapterPosition
     */
    fun onItemMove(fromPosition: Int, toPosition: Int)
    /**
     * Called for an item removed at the given position.
     */
    fun onItemDismiss(position: Int)
    /**
     * Has no position arguments, so implementations must treat the whole list as possibly changed.
     */
    fun onItemsChanged()
}
