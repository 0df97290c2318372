/*
 * Holds the title and icon views of one app row and reports clicks on the whole row to its
 * listener by position.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.hotspots

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.R

class AppHotspotViewHolder(
    private val rootView: View,
    val listener: Listener
) : RecyclerView.ViewHolder(rootView) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    val titleView = rootView.findViewById<TextView>(R.id.tvTitle)
    val iconView = rootView.findViewById<ImageView>(R.id.ivIcon)

    interface Listener {
        fun onPositionClick(position: Int)
    }

    init {
        rootView.setOnClickListener {
            // adapterPosition is read when the click happens, not at bind time, so it follows the
            // row after list updates.
            listener.onPositionClick(adapterPosition)
        }
    }

}
