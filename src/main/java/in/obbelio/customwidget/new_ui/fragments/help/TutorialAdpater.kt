/*
 * Shows TutorialItem rows in a list that ListAdapter diffs by id and by full equality. Each row
 * shows the title, shows an image only when imageRes is not -1, and shows an external-link marker
 * when isExternalLink is set. A tap that the view holder reports as a position is turned back into
 * its TutorialItem with getItem and passed to the caller's Listener.
 */
package `in`.obbelio.customwidget.new_ui.fragments.help

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import coil.load

class TutorialAdpater(
    val listener: Listener
) : ListAdapter<TutorialItem, RecyclerView.ViewHolder>(DIFF_CALLBACK()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TutorialViewHolder(
            LayoutInflater.from(parent.context).inflate(2131493151, parent, false),
            object : TutorialViewHolder.Listener {
                override fun onItemClick(pos: Int) {
                    listener.onItemClick(getItem(pos))
                }
            }
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tutorialViewHolder = holder as TutorialViewHolder
        val item = getItem(position)
        tutorialViewHolder.textView.text = item.title
        val imageRes = item.imageRes
        // Visibility is set in both branches because holders are recycled. Otherwise a row without
        // an image would keep the previous row's visible image.
        if (imageRes != -1) {
            holder.imageView.apply {
                visibility = VISIBLE
                load(imageRes)
            }
        } else holder.imageView.visibility = GONE
        holder.externalLinkImgView.visibility = if (item.isExternalLink) VISIBLE else GONE
    }

    interface Listener {
        fun onItemClick(item: TutorialItem)
    }

    private class DIFF_CALLBACK : DiffUtil.ItemCallback<TutorialItem>() {
        override fun areItemsTheSame(oldItem: TutorialItem, newItem: TutorialItem): Boolean {
            // Matching ids mark the same row, so a changed title or image is shown as an update in
            // place rather than a removal plus an insertion.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: TutorialItem, newItem: TutorialItem): Boolean {
            return oldItem == newItem
        }

    }
}
