/*
 * Shows TutorialItem rows with a title, an optional image and an external-link marker, and passes
 * each tapped item to a Listener.
 */
package `in`.obbelio.customwidget.ui_new.fragments.help

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import coil.load
import `in`.obbelio.customwidget.R

class TutorialAdpater(
    private val listener: Listener
) : ListAdapter<TutorialItem, ViewHolder>(DIFF_CALLBACK()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recyclerview_item_tutorial, parent, false)
        // Each holder gets its own listener, which resolves the tapped position through getItem,
        // so the list submitted at tap time decides which item is reported.
        return TutorialViewHolder(view, object : TutorialViewHolder.Listener{
            override fun onItemClick(position: Int) {
                listener.onTutorialClick(getItem(position))
            }
        })
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        with(holder as TutorialViewHolder) {
            titleView.text = item.title

            // -1 means no image, the same value Tutorial uses for a missing iconRes. Both branches
            // set visibility because a recycled holder keeps whatever state the previous row left
            // behind.
            if (item.image != -1){
                imageView.visibility = View.VISIBLE
                imageView.load(item.image)
            }
            else{
                imageView.visibility = View.GONE
            }

            // This is set on every bind for the same recycling reason.
            externalLinkIcon.visibility = if (item.isExternalLink){
                View.VISIBLE
            } else{
                View.GONE
            }
        }
    }


    class DIFF_CALLBACK : DiffUtil.ItemCallback<TutorialItem>() {
        override fun areItemsTheSame(
            oldItem: TutorialItem,
            newItem: TutorialItem
        ) = oldItem == newItem


        override fun areContentsTheSame(
            oldItem: TutorialItem,
            newItem: TutorialItem
        ) = oldItem.id == newItem.id
    }

    interface Listener{
        fun onTutorialClick(item: TutorialItem)
    }
}
