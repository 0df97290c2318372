/*
 * Holds one font row's name label and touch-animation view, and turns taps on the label into
 * position callbacks for the adapter.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.obbelio.customwidget.R

class FontsViewHolder(
    val view: View,
    private val listener: Listener
) : RecyclerView.ViewHolder(view) {

    val nameText: TextView = itemView.findViewById(R.id.nameText)
    val touchAnim: View = itemView.findViewById(R.id.touch_anim)

    interface Listener {
        fun onItemClick(position: Int)
    }

    init {
        nameText.setOnClickListener {
            val position = adapterPosition
            // Taps that arrive while the holder has no adapter position, as during removal, are
            // ignored.
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(position)
            }
        }
    }
}
