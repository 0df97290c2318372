/*
 * Holds one skin row's views, looked up once by id. Taps on the row's container go to a Listener
 * as an adapter position, not as an item, so the listener must map the position back to its data.
 */
package `in`.obbelio.customwidget.ui_new.fragments.google_play_skins

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.R

class GooglePlaySkinViewHolder(view: View, val listener: Listener) :
    RecyclerView.ViewHolder(view) {

    val primaryImage = itemView.findViewById<ImageView>(R.id.primary_image)
    val secondaryImage = itemView.findViewById<ImageView>(R.id.secondary_image)
    val nameText = itemView.findViewById<TextView>(R.id.name)
    val installedText = itemView.findViewById<TextView>(R.id.installed)

    init {

        itemView.findViewById<View>(R.id.container).setOnClickListener {
            // This is NO_POSITION while the row is being removed or its adapter data is pending,
            // so such taps are dropped instead of reporting a stale index.
            val position = bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            listener.onItemClick(position)
        }
    }

    interface Listener {
        fun onItemClick(position: Int)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
