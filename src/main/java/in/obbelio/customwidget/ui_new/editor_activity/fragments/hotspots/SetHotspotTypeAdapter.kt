/*
 * Shows a list of hotspot type choices and reports the chosen item to the listener given at
 * construction. Each new view holder gets a callback that looks up the clicked row's item with
 * getItem and passes the whole item on.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.hotspots

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import `in`.obbelio.customwidget.R

class SetHotspotTypeAdapter(val listener: Listener) :
    ListAdapter<SetHotspotItem, SetHotspotViewHolder>(DIFF_CALLBACK()) {

    override fun onBindViewHolder(holder: SetHotspotViewHolder, position: Int) {
        val item = getItem(position)
        holder.titleView.text = item.title
        holder.iconView.setImageResource(item.icon)
        // The else branch matters because a recycled row keeps the previous row's visibility.
        if (item.showTouchAnim) {
            holder.touchAnimView.visibility = View.VISIBLE
        } else {
            holder.touchAnimView.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SetHotspotViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_set_hotspot_type,
                    parent,
                    false
                )
        return SetHotspotViewHolder(
            view,
            object : SetHotspotViewHolder.Listener {
                override fun onItemClick(position: Int) {
                    val item = getItem(position)
                    listener.onItemSelected(item)
                }
            }
        )
    }

    /**
     * Both checks use data class equality, so an item with any changed field counts as a different
     * item, and DiffUtil removes and inserts it instead of rebinding it.
     */
    class DIFF_CALLBACK : DiffUtil.ItemCallback<SetHotspotItem>() {

        override fun areItemsTheSame(
            oldItem: SetHotspotItem,
            newItem: SetHotspotItem
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: SetHotspotItem,
            newItem: SetHotspotItem
        ): Boolean {
            return oldItem == newItem
        }
    }

    interface Listener {
        fun onItemSelected(item: SetHotspotItem)
    }
}
