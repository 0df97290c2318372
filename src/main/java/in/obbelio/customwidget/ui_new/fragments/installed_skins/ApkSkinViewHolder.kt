/*
 * Holds the text and image views of one list row and makes the whole row clickable, routing taps
 * through a ViewClickDispatcher built from the given Listener and this holder.
 */
package `in`.obbelio.customwidget.ui_new.fragments.installed_skins

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.R
import app.listeners.ViewClickDispatcher

class ApkSkinViewHolder(
    itemView: View,
    listener: Listener
): RecyclerView.ViewHolder(itemView) {
    interface Listener {
        fun onItemClick(position: Int)
    }
    companion object {

        const val defaultIndex = 0
    }
    val textView: TextView = itemView.findViewById(R.id.textView)
    val imageView:ImageView = itemView.findViewById(R.id.imageView)

    init {
        // The listener goes on itemView, so any tap on the row counts, unlike the label holder,
        // where only the delete button reacts.
        itemView.setOnClickListener(ViewClickDispatcher(listener, this))
    }
}
