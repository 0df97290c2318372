/*
 * Caches the title, image and external-link views of one tutorial row and forwards each click on
 * the row to a Listener, passing the row's adapter position.
 */
package `in`.obbelio.customwidget.ui_new.fragments.help

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.R

class TutorialViewHolder(
    view: View,
    val listener: Listener
) : RecyclerView.ViewHolder(view) {

    val titleView: TextView = itemView.findViewById(R.id.title)
    val imageView: ImageView = view.findViewById(R.id.image)

    val externalLinkIcon: ImageView = view.findViewById(R.id.external)

    companion object {
        const val DEFAULT_POSITION = 0
    }

    init {
        view.setOnClickListener {
            // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the row is no longer
            // bound, so listeners must handle -1.
            listener.onItemClick(bindingAdapterPosition)
        }
    }

    interface Listener {
        fun onItemClick(position: Int)
    }

}
