/*
 * Shows skin items in a RecyclerView, with each item binding itself into its holder. A click comes
 * back from the holder as an adapter position. It is mapped to the current item and passed to the
 * supplied listener.
 */
package `in`.obbelio.customwidget.new_ui.fragments.google_play_skins

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import `in`.obbelio.customwidget.R

class GoogleSkinsAdapter(val listener: Listener) : ListAdapter<GooglePlaySkinItem, GooglePlaySkinViewHolder>(DIFF_CALLBACK()) {

    interface Listener {
        fun onItemClick(item: GooglePlaySkinItem)
    }

    override fun onBindViewHolder(holder: GooglePlaySkinViewHolder, position: Int) {
        getItem(position).onBind(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GooglePlaySkinViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_google_play_skin, parent, false)
        return GooglePlaySkinViewHolder(v, object : GooglePlaySkinViewHolder.Listener {
            override fun onItemClicked(position: Int) {
                // Positions outside the current list, such as negative ones, are dropped before
                // they can reach getItem.
                if (position !in 0 until itemCount) return
                listener.onItemClick(getItem(position))
            }
        })
    }

    class DIFF_CALLBACK : DiffUtil.ItemCallback<GooglePlaySkinItem>() {
        /**
         * Both checks use ==, so an item that differs in any way is diffed as a removal plus an
         * insertion, never as a change in place.
         */
        override fun areItemsTheSame(oldItem: GooglePlaySkinItem, newItem: GooglePlaySkinItem): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: GooglePlaySkinItem, newItem: GooglePlaySkinItem): Boolean = oldItem == newItem
    }

}
