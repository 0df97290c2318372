/*
 * Holds the views of one file row and reports a click on the whole card to a Listener, passing the
 * row's adapter position.
 */
package `in`.sytatra.file_explorer_2

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class FileItemViewHolder(
    cardView: View,
    listener: Listener
) : RecyclerView.ViewHolder(cardView) {

    val imageView: ImageView = cardView.findViewById(R.id.imageView)
    val nameView: TextView = cardView.findViewById(R.id.textView)
    val favoriteIcon: ImageView = cardView.findViewById(R.id.favImgView)

    init {
        cardView.setOnClickListener {
            // The position is read at click time, so it follows later moves and may be
            // RecyclerView.NO_POSITION.
            listener.onItemClick(bindingAdapterPosition)
        }
    }

    interface Listener {
        fun onItemClick(position: Int)
    }
}
