package `in`.obbelio.customwidget.ui_new.fragments.create_skin.blank_skin

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.R

class GridItemViewHolder(
    view: View,
    listener: Listener
) : RecyclerView.ViewHolder(view) {

    interface Listener {
        fun onItemClick(position: Int)
    }

    //todo should not give permission to modify or access publicly
    // or dispatch an event for it
    val imageView: ImageView = itemView.findViewById(R.id.imageView)


    init {
        // The position is read at click time, so it follows moves. It can be NO_POSITION while the
        // item is being removed.
        itemView.setOnClickListener { listener.onItemClick(adapterPosition) }
    }

    companion object {
        const val defaultViewType = 0
    }
}
