/*
 * Holds one row of the weather icon list: a title, a nested recycler view and an action button,
 * all looked up once in init. Row clicks and button clicks go to Listener as adapter positions
 * rather than items. The listener must therefore map each position back to its data.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.weather

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.R

class WeatherIconsViewHolder(
    val rootView: View,
    val listener: Listener
) : RecyclerView.ViewHolder(rootView) {

    companion object {
        const val TYPE_ICON = 0
    }

    val titleView: TextView
    val iconsRecyclerView: RecyclerView
    val actionButton: Button

    init {
        titleView = rootView.findViewById(R.id.title)
        iconsRecyclerView = rootView.findViewById(R.id.recycler_view)
        actionButton = rootView.findViewById(R.id.button)

        rootView.setOnClickListener {
            // bindingAdapterPosition is NO_POSITION (-1) while the item is being removed, and
            // such clicks are not passed to listeners.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) listener.onItemClicked(bindingAdapterPosition)
        }
        // Uses the same position guard as the row click, so the button does nothing while its row
        // is being removed.
        actionButton.setOnClickListener {
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) listener.onActionClicked(bindingAdapterPosition)
        }
    }

    interface Listener {
        fun onItemClicked(position: Int)
        fun onActionClicked(position: Int)
    }
}
