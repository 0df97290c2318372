/*
 * Holds the views of one list row with an icon, a text label and a delete button. Only the delete
 * button gets a click handler: a ViewClickDispatcher built from the given Listener and this
 * holder.
 */
package `in`.obbelio.customwidget.ui_new.fragments.installed_skins

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.R
import app.listeners.ViewClickDispatcher

class ApkSkinLabelViewHolder(
    itemView: View,
    listener: Listener
) : RecyclerView.ViewHolder(itemView) {
    interface Listener {
        fun onDeleteClick(position: Int)
    }

    companion object {

        const val defaultIndex = 0
    }
    val icon: ImageView = itemView.findViewById(R.id.icon)
    val textView: TextView = itemView.findViewById(R.id.textView)
    val deleteButton: View = itemView.findViewById(R.id.deleteBtn)
    init {
        // The handler is set once, at construction, so a recycled holder keeps the listener it was
        // created with.
        deleteButton.setOnClickListener(ViewClickDispatcher(listener, this))
    }
}
