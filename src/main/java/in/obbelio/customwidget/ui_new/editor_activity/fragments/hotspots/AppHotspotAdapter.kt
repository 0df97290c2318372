/*
 * Lists app entries in a RecyclerView, diffing each submitted list, and turns row clicks into item
 * callbacks. Each holder reports a clicked position, the adapter resolves it with getItem and
 * passes the item to the outer Listener.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.hotspots

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.R

class AppHotspotAdapter(
    private val listener: Listener
) : ListAdapter<AppHotspotItem, RecyclerView.ViewHolder>(
    DIFF_CALLBACK()
) {

    /**
     * Both checks use data-class equality over every field, including the Intent and Drawable. So
     * an entry whose fields change counts as a removal plus an insertion, not an in-place change.
     */
    class DIFF_CALLBACK : DiffUtil.ItemCallback<AppHotspotItem>() {
        override fun areItemsTheSame(
            oldItem: AppHotspotItem,
            newItem: AppHotspotItem
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: AppHotspotItem,
            newItem: AppHotspotItem
        ): Boolean {
            return oldItem == newItem
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return AppHotspotViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.app_hotspot_item, parent, false),
            object : AppHotspotViewHolder.Listener {
                override fun onPositionClick(position: Int) {
                    // The position is looked up at click time, so the item handed out matches the
                    // list currently shown.
                    listener.onItemSelected(getItem(position))
                }
            }
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as AppHotspotViewHolder).apply {
            // Only title and icon are shown; the other fields stay for the selection callback.
            getItem(position).let {
                titleView.text = it.title
                iconView.setImageDrawable(it.icon)
            }
        }
    }

    /**
     * Receives the item of the row the user tapped.
     */
    interface Listener {
        fun onItemSelected(item: AppHotspotItem)
    }

}
