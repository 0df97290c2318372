/*
 * Caches a skin row's two images, title and installed label, and reports taps on the click area to
 * a Listener as the holder's adapter position.
 */
package `in`.obbelio.customwidget.new_ui.fragments.google_play_skins

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.R

class GooglePlaySkinViewHolder(
    itemView: View,
    private val listener: Listener
) :
    RecyclerView.ViewHolder(itemView) {
    val imageView1: ImageView = itemView.findViewById(R.id.imageView1)
    val imageView2: ImageView = itemView.findViewById(R.id.imageView2)
    val titleTxt: TextView = itemView.findViewById(R.id.titleTxt)

    /**
     * The installed label uses the view with id otherTxt.
     */
    val installedTxt : TextView = itemView.findViewById(R.id.otherTxt)

    interface Listener {
        fun onItemClicked(pos: Int)
    }

    init {
        // The position is read at tap time, so it reflects the holder's current adapter position;
        // it can be RecyclerView.NO_POSITION (-1) if the item has been removed.
        itemView.findViewById<View>(R.id.skinClickArea).setOnClickListener {
            this.listener.onItemClicked(
                adapterPosition
            )
        }
    }
}
