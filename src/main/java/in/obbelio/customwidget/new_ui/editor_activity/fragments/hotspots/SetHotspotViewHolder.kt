/*
 * Holds the title, icon and badge views of one hotspot-type row and reports each tap on the row to
 * its Listener as the Int returned by f().
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.hotspots

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.R

class SetHotspotViewHolder(
    val view: View,
    val listener: Listener,
) : RecyclerView.ViewHolder(view) {

    val titleView: TextView
    val iconView: ImageView
    val badgeView: View

    init {
        titleView = view.findViewById(R.id.title)
        iconView = view.findViewById(R.id.icon)
        badgeView = view.findViewById(R.id.badge)

        // The listener is attached once, in init, so a recycled holder keeps reporting through the
        // same listener.
        view.setOnClickListener {
            listener.onItemClick(f())
        }
    }

    interface Listener {
        fun onItemClick(pos: Int)
    }
}
