/*
 * Shows skin info items in a RecyclerView through ListAdapter, which diffs each submitted list and
 * animates the changes. Every row uses one layout and one holder type, and each item binds its own
 * view.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_apk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.R

class CreateApkAdapter : ListAdapter<CreateApkSkinInfoItem, RecyclerView.ViewHolder>(DIFF_CALLBACK()) {


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates CreateApkSkinInfoViewHolder.
        getItem(position).bindView(holder as CreateApkSkinInfoViewHolder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_create_apk_skin_info, parent, false)
        return CreateApkSkinInfoViewHolder(view)
    }

    class DIFF_CALLBACK : DiffUtil.ItemCallback<CreateApkSkinInfoItem>() {

        /**
         * Identity and contents are both judged by equals, so a changed item counts as a removal
         * plus an insertion rather than an in-place update.
         */
        override fun areItemsTheSame(
            oldItem: CreateApkSkinInfoItem,
            newItem: CreateApkSkinInfoItem
        ) = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: CreateApkSkinInfoItem,
            newItem: CreateApkSkinInfoItem
        ) = oldItem == newItem
    }
}
