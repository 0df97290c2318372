/*
 * Shows a grid of dot cells built from a list of GridItem values. Each cell is inflated from the
 * dot layout, sized from the item's cellDimens, and shows a yellow dot when the item is
 * highlighted or an empty dot otherwise. A tap travels from GridItemViewHolder through an
 * anonymous listener to this adapter's Listener, carrying the cell's position. The lists handed to
 * the ListAdapter base are compared with DIFF_CALLBACK.
 */
package `in`.obbelio.customwidget.new_ui.fragments.create_skin.blank_skin

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import `in`.obbelio.customwidget.R

class BlankSkinAdapter(private val listener: Listener) : ListAdapter<GridItem, RecyclerView.ViewHolder>(DIFF_CALLBACK()) {
    class DIFF_CALLBACK : DiffUtil.ItemCallback<GridItem>() {
        override fun areItemsTheSame(oldItem: GridItem, newItem: GridItem): Boolean =
                oldItem == newItem

        override fun areContentsTheSame(oldItem: GridItem, newItem: GridItem): Boolean =
                oldItem.id == newItem.id
    }

    interface Listener {
        fun onItemClick(pos: Int)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns a GridItemViewHolder and
        // there is a single view type.
        val gridItemViewHolder = holder as GridItemViewHolder
        val gridItem = getItem(position)

        if (gridItem.isHighlighted){
            gridItemViewHolder.imageView.setImageResource(R.drawable.dot_yellow)
        } else {
            gridItemViewHolder.imageView.setImageResource(R.drawable.dot_empty)
        }
        // Holders are recycled, so the size is set again on every bind. requestLayout makes the
        // new width and height take effect.
        gridItemViewHolder.itemView.layoutParams.width = gridItem.cellDimens.width
        gridItemViewHolder.itemView.layoutParams.height = gridItem.cellDimens.height
        gridItemViewHolder.itemView.requestLayout()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view =  inflater.inflate(R.layout.card_view_dot, parent, false)

        // The wrapper forwards the holder's position unchanged, so a position of -1 can reach the
        // adapter's listener.
        return GridItemViewHolder(
                view,
                object : GridItemViewHolder.Listener {
                    override fun onItemClick(pos: Int) {
                        listener.onItemClick(pos)
                    }
                }
        )
    }
}
