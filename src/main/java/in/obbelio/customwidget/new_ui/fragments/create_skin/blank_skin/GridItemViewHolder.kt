/*
 * Holds one cell's dot image and reports taps on the whole cell view to its Listener.
 */
package `in`.obbelio.customwidget.new_ui.fragments.create_skin.blank_skin

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import `in`.obbelio.customwidget.R

class GridItemViewHolder(
        view: View,
        listener: Listener
): RecyclerView.ViewHolder(view) {

    val imageView: ImageView = view.findViewById(R.id.imageViewDot)

    init {
        view.setOnClickListener {
            // The position is read when the cell is tapped, so it is -1 if the holder is no longer
            // bound.
            listener.onItemClick(adapterPosition)
        }
    }

    interface Listener {
        fun onItemClick(pos: Int)
    }
}
