/*
 * Renders TutorialDetailItem entries by delegating to the item each one wraps: that item supplies
 * the layout used as the view type and binds itself. It reuses HelpFragment's holder classes, so
 * the casts inside HelpFragment's item classes keep working here. It also adds a case for the
 * horizontal list layout, which HelpFragmentAdapter has no case for. Video taps reach the Listener
 * as the whole TutorialDetailItem.
 */
package `in`.obbelio.customwidget.ui_new.fragments.help

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.databinding.RecyclerviewItemHorizontalListBinding

class TutorialDetailAdpater(
    private val listener: Listener
) : ListAdapter<TutorialDetailItem, ViewHolder>(DIFF_CALLBACK()) {

    /**
     * This uses the same scheme as HelpFragmentAdapter: the wrapped item's layout resource id
     * serves as the view type.
     */
    override fun getItemViewType(position: Int) = getItem(position).item.layoutId

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position).item.bindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when(viewType){

            R.layout.recyclerview_item_image -> {
                HelpFragment.ImageViewHolder(view)
            }

            R.layout.recyclerview_item_text, R.layout.recyclerview_item_heading -> {
                HelpFragment.TextViewHolder(view)
            }

            R.layout.recyclerview_item_video -> {
                HelpFragment.VideoViewHolder(view, object :
                    HelpFragment.VideoViewHolder.Listener {
                    override fun onVideoClick(position: Int) {
                        // position is the holder's adapter position when tapped, looked up in the
                        // currently submitted list.
                        listener.onDetailClick(getItem(position))
                    }
                })
            }

            // HorizontalListItem casts its holder to HorizontalListViewHolder, so this branch
            // builds that holder from its own view-binding inflation of the layout; the view
            // inflated above is not used here.
            R.layout.recyclerview_item_horizontal_list -> {
                HelpFragment.HorizontalListViewHolder(
                    RecyclerviewItemHorizontalListBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> HelpFragment.TextViewHolder(view)
        }
    }


    class DIFF_CALLBACK : DiffUtil.ItemCallback<TutorialDetailItem>() {
        override fun areItemsTheSame(
            oldItem: TutorialDetailItem,
            newItem: TutorialDetailItem
        ) = oldItem == newItem


        override fun areContentsTheSame(
            oldItem: TutorialDetailItem,
            newItem: TutorialDetailItem
        ) = oldItem.item.itemId == newItem.item.itemId
    }

    interface Listener{
        fun onDetailClick(item: TutorialDetailItem)
    }
}
