/*
 * Row holder for an app entry that looks up the title and icon views once. Every tap on the row
 * passes the Int returned by f() to the Listener.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.hotspots

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.obbelio.customwidget.R

class AppHotspotViewHolder(val rootView: View, val listener: Listener) :
    RecyclerView.ViewHolder(rootView) {

    val titleView: TextView = rootView.findViewById(R.id.title_text_view)
    val iconView: ImageView = rootView.findViewById(R.id.app_icon_image_view)

    init {
        rootView.setOnClickListener {
            listener.onItemClick(f())
        }
    }

    /**
     * Implemented by whoever owns the list, to react when a row is tapped.
     */
    interface Listener {
        fun onItemClick(pos: Int)
    }
}
