/*
 * Holds the views of one skin grid cell and passes taps on the cell, or on its overlay, to a
 * listener as the holder's adapter position.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_apk.pick_skins

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.R

class SelectSkinForApkViewHolder(
    view: View,
    listener: Listener
) : RecyclerView.ViewHolder(view) {

    interface Listener {
        fun onItemClick(position: Int)
    }

    val titleView: TextView = itemView.findViewById(R.id.title)
    val imageView: ImageView = itemView.findViewById(R.id.imageView)
    val selectionIndicator: View = itemView.findViewById(R.id.selectionIndicator)

    init {
        // The root and the overlay both report the same position, so a tap anywhere on the cell
        // reaches the listener. The position is read when the tap happens, not when the holder is
        // built.
        view.setOnClickListener { listener.onItemClick(adapterPosition) }
        itemView.findViewById<View>(R.id.overlay).setOnClickListener { listener.onItemClick(adapterPosition) }
    }
}
