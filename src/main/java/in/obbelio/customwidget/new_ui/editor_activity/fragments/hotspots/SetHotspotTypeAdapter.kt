/*
 * Shows SetHotspotItem rows in a RecyclerView using the layer item layout and passes a tapped
 * row's item to the Listener. Each row gets its title, icon and touch animation visibility at bind
 * time. List updates are diffed by comparing whole items for equality.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.hotspots

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import `in`.obbelio.customwidget.R

class SetHotspotTypeAdapter(
    val listener: Listener,
) : ListAdapter<SetHotspotItem, SetHotspotViewHolder>(DIFF_CALLBACK()) {

    interface Listener {
        fun onItemClicked(item: SetHotspotItem)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SetHotspotViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.editor_layers_item_layer, parent, false)
        val viewHolder = SetHotspotViewHolder(
            view,
            object : SetHotspotViewHolder.Listener {
                override fun onItemClick(pos: Int) {
                    // The item is read from the adapter's current list at the position the holder
                    // reports, not captured when the holder is created.
                    val item = getItem(pos)
                    this@SetHotspotTypeAdapter.listener.onItemClicked(item)
                }
            }
        )
        return viewHolder
    }

    override fun onBindViewHolder(holder: SetHotspotViewHolder, pos: Int) {
        val item = getItem(pos)
        holder.title.text = item.title
        holder.iconView.setImageResource(item.icon)
        holder.touchAnim.visibility = if (item.showTouchAnim) View.VISIBLE else View.GONE
    }

    class DIFF_CALLBACK : DiffUtil.ItemCallback<SetHotspotItem>() {
        /**
         * Both checks compare the whole data class, so changing any field counts as a removal plus
         * an insertion rather than a content change.
         */
        override fun areItemsTheSame(oldItem: SetHotspotItem, newItem: SetHotspotItem) =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: SetHotspotItem, newItem: SetHotspotItem) =
            oldItem == newItem
    }


}
