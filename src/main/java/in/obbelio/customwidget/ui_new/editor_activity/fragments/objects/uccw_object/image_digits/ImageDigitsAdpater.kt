/*
 * Shows a list of digit image sets, one row per ImageDigitsItem, each with a label and a nested
 * horizontal list of that set's images. Binding branches on the sealed item type: default sets
 * take their label from a string resource, while custom sets show their own title and an extra
 * action button. Row and button taps arrive from the holder as positions, are mapped back to items
 * through currentList, and are forwarded to the Listener.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.image_digits

import `in`.obbelio.customwidget.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class ImageDigitsAdpater(
    val context: Context,
    val listener: Listener
) : ListAdapter<ImageDigitsItem, RecyclerView.ViewHolder>(DIFF_CALLBACK()) {

    interface Listener {
        fun onItemClick(item: ImageDigitsItem)

        fun onItemLongClick(item: ImageDigitsItem)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        holder as ImageDigitsViewHolder
        // Holders are recycled, so the button is hidden first; otherwise a default row reusing a
        // holder from a custom row would keep showing it.
        holder.actionButton.visibility = View.GONE
        when (val item = currentList[position]) {
            is ImageDigitsItem.CustomImageDigitsItem -> {
                holder.actionButton.visibility = View.VISIBLE
                holder.labelView.text = item.title
                // Each bind makes a new layout manager and a new inner adapter, so the nested list
                // always shows exactly this item's images.
                holder.recyclerView.layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                ImageDigitsImagesAdpater(context).also {
                    it.submitList(item.images)
                    holder.recyclerView.adapter = it
                }

            }
            is ImageDigitsItem.DefaultImageDigitsItem -> {
                with(holder) {
                    labelView.text = context.getString(R.string.string_default)
                    recyclerView.layoutManager =
                        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    ImageDigitsImagesAdpater(context).also {
                        it.submitList(item.images)
                        recyclerView.adapter = it
                    }
                }

            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_image_digits, parent, false)
        return ImageDigitsViewHolder(
            view,
            object : ImageDigitsViewHolder.Listener {
                // The position comes from the holder at tap time and indexes the list as it is at
                // that moment.
                override fun onItemClick(position: Int) {
                    currentList[position].let {
                        listener.onItemClick(it)
                    }
                }

                // A tap on the action button reaches the listener as onItemLongClick, not as a
                // separate action callback.
                override fun onActionClick(position: Int) {
                    currentList[position].let {
                        listener.onItemLongClick(it)
                    }
                }
            }
        )
    }

    /**
     * Both checks use data-class equality over all fields. An item whose title or images change
     * therefore counts as a different item and is removed and reinserted, not updated in place.
     */
    class DIFF_CALLBACK : DiffUtil.ItemCallback<ImageDigitsItem>() {
        override fun areItemsTheSame(
            oldItem: ImageDigitsItem,
            newItem: ImageDigitsItem
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: ImageDigitsItem,
            newItem: ImageDigitsItem
        ): Boolean {
            return oldItem == newItem
        }

    }
}
