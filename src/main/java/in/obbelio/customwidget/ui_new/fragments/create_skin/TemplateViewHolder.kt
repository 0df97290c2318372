/*
 * Holds the thumbnail and title views of one grid card and passes taps on the card view to a
 * listener, along with the holder's adapter position.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_skin

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.R

class TemplateViewHolder(
    itemView: View,
    listener: Listener
) : RecyclerView.ViewHolder(itemView) {

    interface Listener {
        fun onItemClick(position: Int)
    }

    val thumbnail: ImageView = itemView.findViewById(R.id.thumb)
    val title: TextView = itemView.findViewById(R.id.title)

    init {
        // Position is read when tapped, not when the holder is created.
        itemView.findViewById<View>(R.id.card_view).setOnClickListener { listener.onItemClick(adapterPosition) }
    }

    companion object {
        const val NO_POSITION = 0
    }
}
