/*
 * Holds the title, icon and touch animation views of one hotspot type row and reports row clicks
 * by adapter position.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.hotspots

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.R

class SetHotspotViewHolder(
    private val rootView: View,
    val listener: Listener
) : RecyclerView.ViewHolder(rootView) {

    val titleView = rootView.findViewById<TextView>(R.id.textView)

    val iconView = rootView.findViewById<ImageView>(R.id.icon)

    val touchAnimView = rootView.findViewById<View>(R.id.touch_anim)

    init {
        // The position is read when clicked, not when bound, so it follows later list changes.
        rootView.setOnClickListener { listener.onItemClick(adapterPosition) }
    }

    interface Listener {
        fun onItemClick(position: Int)
    }
}
