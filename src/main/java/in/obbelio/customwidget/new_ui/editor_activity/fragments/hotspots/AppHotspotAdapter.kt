/*
 * A RecyclerView list adapter that shows each AppHotspotItem's title and icon in a one-line row
 * and reports the tapped item to the listener. Each row holder reports a click by position, and
 * the adapter maps that position back to its current item with getItem.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.hotspots

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import `in`.obbelio.customwidget.R

class AppHotspotAdapter(val listener: Listener) :
    ListAdapter<AppHotspotItem,
            RecyclerView.ViewHolder>(DIFF_CALLBACK()) {

    interface Listener {
        fun onItemClick(item: AppHotspotItem)
    }

    /**
     * Both checks use ==, so an item that is not equal to its old value is treated as a different
     * item, not as changed contents.
     */
    class DIFF_CALLBACK : DiffUtil.ItemCallback<AppHotspotItem>() {
        override fun areItemsTheSame(
            oldItem: AppHotspotItem,
            newItem: AppHotspotItem
        ) = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: AppHotspotItem,
            newItem: AppHotspotItem
        ) = oldItem == newItem
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only AppHotspotViewHolder instances.
        val viewHolder = holder as AppHotspotViewHolder

        val item = getItem(position)

        viewHolder.titleView.text = item.title
        viewHolder.iconView.setImageDrawable(item.icon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.myss_list_item_generic_one_line, parent, false)

        return AppHotspotViewHolder(
            view,
            object : AppHotspotViewHolder.Listener {
                // The position is resolved when the click happens, so the item reported is
                // whatever the current list holds at that position.
                override fun onItemClick(pos: Int) {
                    listener.onItemClick(getItem(pos))
                }
            }
        )
    }
}
