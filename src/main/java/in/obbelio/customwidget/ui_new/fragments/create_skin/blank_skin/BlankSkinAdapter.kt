/*
 * Shows the blank skin grid in a RecyclerView, one cell per GridItem. Each cell's background marks
 * whether it lies inside the widget area, and its size comes from the item. A click goes from the
 * view holder to this adapter's Listener, carrying the cell's adapter position.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_skin.blank_skin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.R

//todo cells can be made of different sizes in advanced mode.
class BlankSkinAdapter(
    val listener: Listener
) : ListAdapter<GridItem, RecyclerView.ViewHolder>(DIFF_CALLBACK()) {

    interface Listener {
        fun onCellClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.blank_skin_grid_cell, parent, false)
        return GridItemViewHolder(view,
            object : GridItemViewHolder.Listener {
                override fun onItemClick(position: Int) {
                    listener.onCellClick(position)
                }
            })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as GridItemViewHolder
        val item = getItem(position)
        viewHolder.imageView.setImageResource(
            if (item.isHighlighted) R.drawable.bg_grid_cell_highlighted
            else R.drawable.bg_grid_cell
        )
        // Cell size is set on every bind from the item's CellDimens, and requestLayout makes the
        // new width and height take effect on a recycled view.
        viewHolder.itemView.layoutParams.width = item.cellDimens.width
        viewHolder.itemView.layoutParams.height = item.cellDimens.height
        viewHolder.itemView.requestLayout()
    }

    class DIFF_CALLBACK: DiffUtil.ItemCallback<GridItem>() {
        /**
         * Items match by id, and the data class equality in areContentsTheSame also compares the
         * highlight flag and cell dimens.
         */
        override fun areItemsTheSame(oldItem: GridItem, newItem: GridItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: GridItem, newItem: GridItem) = oldItem == newItem
    }
}
