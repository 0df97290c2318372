/*
 * Serves clicks for two holder types with one class: the constructor picks kind, and onClick casts
 * the listener and holder back and passes the holder's current adapter position to the matching
 * callback.
 */
package `in`.sytatra.file_explorer_2

import android.view.View

/**
 * Private so that kind always agrees with the listener and holder types, which keeps the casts in
 * onClick valid.
 */
class ItemClickListener2 private constructor(
    private val kind: Int,
    private val listener: Any,
    private val holder: Any
) : View.OnClickListener {

    constructor(
        listener: FileExplorerFragment.PathViewHolder.Listener,
        holder: FileExplorerFragment.PathViewHolder
    ) : this(
        kind = 0,
        listener = listener,
        holder = holder
    )

    constructor(
        listener: FileItemViewHolder.Listener,
        holder: FileItemViewHolder
    ) : this(
        kind = 1,
        listener = listener,
        holder = holder
    )

    /**
     * Positions are read at click time, so either callback may receive RecyclerView.NO_POSITION.
     */
    override fun onClick(v: View) {
        when (kind) {
            // kind 0 is a path item, any other kind a file item
            0 -> {
                (listener as FileExplorerFragment.PathViewHolder.Listener).onPathClicked(
                    (holder as FileExplorerFragment.PathViewHolder).bindingAdapterPosition
                )
            }
            else -> {
                (listener as FileItemViewHolder.Listener).onItemClick(
                    (holder as FileItemViewHolder).bindingAdapterPosition
                )
            }
        }

    }
}
