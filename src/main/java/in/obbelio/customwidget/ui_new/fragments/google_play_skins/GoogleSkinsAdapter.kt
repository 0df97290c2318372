/*
 * Shows GooglePlaySkinItem rows in a ListAdapter. Each row inflates the same layout and each item
 * binds itself to its holder. A row click is mapped back by position to the item, which is passed
 * to the Listener.
 */
package `in`.obbelio.customwidget.ui_new.fragments.google_play_skins

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import `in`.obbelio.customwidget.R

class GoogleSkinsAdapter(
        val listener: Listener
) : ListAdapter<GooglePlaySkinItem, GooglePlaySkinViewHolder>(DIFF_CALLBACK()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GooglePlaySkinViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.google_play_skin_item, parent, false)
        return GooglePlaySkinViewHolder(view, object : GooglePlaySkinViewHolder.Listener {
            override fun onItemClick(position: Int) {
                listener.onSkinClicked(getItem(position))
            }
        })
    }

    override fun onBindViewHolder(holder: GooglePlaySkinViewHolder, position: Int) {
        // Binding is delegated to the item, which also receives the position.
        getItem(position).onBind(holder, position)
    }

    interface Listener {
        fun onSkinClicked(skin: GooglePlaySkinItem)
    }

    /**
     * Both checks compare with equals, so an item that is not equal to its old version is treated
     * as removed and reinserted rather than changed in place.
     */
    class DIFF_CALLBACK : DiffUtil.ItemCallback<GooglePlaySkinItem>() {
        override fun areItemsTheSame(
                oldItem: GooglePlaySkinItem,
                newItem: GooglePlaySkinItem
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
                oldItem: GooglePlaySkinItem,
                newItem: GooglePlaySkinItem
        ): Boolean {
            return oldItem == newItem
        }

    }


}
