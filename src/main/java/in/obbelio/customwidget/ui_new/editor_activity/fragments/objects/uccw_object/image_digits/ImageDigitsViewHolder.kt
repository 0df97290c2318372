/*
 * Holds one row's label, nested list and action button, and reports taps on the row and on the
 * button to a Listener as the holder's adapter position.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.image_digits

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.R

class ImageDigitsViewHolder(
    val rootView: View,
    val listener: Listener
) : RecyclerView.ViewHolder(rootView) {

    val labelView = rootView.findViewById<TextView>(R.id.label)
    val recyclerView = rootView.findViewById<RecyclerView>(R.id.recycler_view)
    val actionButton = rootView.findViewById<Button>(R.id.action_button)

    init {
        rootView.setOnClickListener {
            // The position is passed on unchecked, so it can be RecyclerView.NO_POSITION (-1)
            // while the holder is not bound; the listener must handle that.
            listener.onItemClick(bindingAdapterPosition)
        }
        actionButton.setOnClickListener {
            listener.onActionClick(bindingAdapterPosition)
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    interface Listener {
        fun onItemClick(position: Int)
        fun onActionClick(position: Int)
    }
}
