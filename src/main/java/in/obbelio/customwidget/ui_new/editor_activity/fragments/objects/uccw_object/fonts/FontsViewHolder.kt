/*
 * Holds one font row's name and icon views. Taps on the name are reported to a Listener as the
 * row's adapter position.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.fonts

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.R

class FontsViewHolder internal constructor(
    private val view: View,
    val listener: Listener
) : RecyclerView.ViewHolder(view) {
    val nameView = view.findViewById<TextView>(R.id.uccw_item_objectsfonts_name)
    val iconView = view.findViewById<View>(R.id.uccw_item_objectsfonts_icon)

    init {
        nameView.setOnClickListener {
            val position = adapterPosition
            // A row that is being removed or is not yet bound reports NO_POSITION, so such taps
            // are dropped instead of passing an invalid index.
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(position)
            }
        }
    }

    interface Listener {
        fun onItemClick(position: Int)
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}
