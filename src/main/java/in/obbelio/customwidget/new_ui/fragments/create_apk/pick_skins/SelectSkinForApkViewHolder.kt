/*
 * Holds the views for one selectable skin row and reports taps as list positions through a
 * Listener. Tapping the whole row and tapping its action button both send the same callback. The
 * owner of the Listener decides what a tap means.
 */
package `in`.obbelio.customwidget.new_ui.fragments.create_apk.pick_skins

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.R

class SelectSkinForApkViewHolder(itemView: View, listener: Listener) : RecyclerView.ViewHolder(itemView) {

    interface Listener{
        fun onItemClick(pos: Int)
    }

    val titleTxt: TextView = itemView.findViewById(R.id.title)
    val imageView: ImageView = itemView.findViewById(R.id.imageView)
    val selectionIndicator: View = itemView.findViewById(R.id.selectionIndicator)

    init {
        itemView.setOnClickListener {
            // adapterPosition is RecyclerView.NO_POSITION (-1) while the holder is unbound or
            // being removed, so the listener may receive -1.
            listener.onItemClick(adapterPosition)
        }

        itemView.findViewById<View>(R.id.btn_action).setOnClickListener {
            listener.onItemClick(adapterPosition)
        }
    }
}
