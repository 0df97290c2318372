/*
 * Holds the title and thumbnail views of one template card and passes taps on to its Listener as
 * list positions. The adapter's Listener turns each position into a template choice.
 */
package `in`.obbelio.customwidget.new_ui.fragments.create_skin

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.R

class TemplateViewHolder(view: View, listener: Listener) : RecyclerView.ViewHolder(view) {

    interface Listener{
        fun onItemClick(pos: Int)
    }

    val titleTxt: TextView = itemView.findViewById(R.id.txt_title)
    val thumbView: ImageView = itemView.findViewById(R.id.image)

    init {
        // Only the "use this" button sends a tap. Tapping elsewhere on the card does nothing.
        itemView.findViewById<View>(R.id.btn_use_this).setOnClickListener {
            listener.onItemClick(adapterPosition)
        }
    }


}
