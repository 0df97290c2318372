/*
 * Shows selectable skins in a RecyclerView and diffs each submitted list with DiffUtil.
 * onCreateViewHolder inflates a cell and turns the holder's position taps into listener calls that
 * carry the item at that position. onBindViewHolder fills the title, the thumbnail or a
 * placeholder icon, and the selection indicator from that item.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_apk.pick_skins

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.ui_new.fragments.installed_skins.InstalledSkinItem
import java.io.File

class SelectSkinsForApkAdapter(
    private val listener: Listener
) : ListAdapter<SelectSkinForApkItem, RecyclerView.ViewHolder>(DIFF_CALLBACK()) {

    interface Listener {
        fun onItemClicked(position: Int, item: SelectSkinForApkItem)
    }

    /**
     * Both checks compare whole items by data-class equality, which covers installedSkinItem and
     * isSelected. A change in either one makes DiffUtil treat the entry as removed and inserted
     * rather than updated.
     */
    class DIFF_CALLBACK : DiffUtil.ItemCallback<SelectSkinForApkItem>() {
        override fun areItemsTheSame(
            oldItem: SelectSkinForApkItem,
            newItem: SelectSkinForApkItem
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: SelectSkinForApkItem,
            newItem: SelectSkinForApkItem
        ): Boolean {
            return oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SelectSkinForApkViewHolder).run {
            val item = getItem(position)
            titleView.text = InstalledSkinItem.getDisplayName(item.installedSkinItem.skinInfo)
            val thumbnailPath = item.installedSkinItem.skinInfo.thumbnail
            // When the skin has no thumbnail path, a bundled placeholder drawable from the common
            // info module is shown instead.
            if (thumbnailPath != null) {
                Picasso.get().load(File(thumbnailPath)).into(imageView)
            } else {
                imageView.setImageResource(
                    `in`.obbelio.customwidget.lib_common_info.R.drawable.ic_custom_widget_32dp
                )
            }

            // This is set on every bind, so a recycled holder does not keep the previous item's
            // selection state.
            selectionIndicator.visibility = if (item.isSelected) View.VISIBLE else View.GONE
            Log.d("UCCW", "SelectSkinForApkItem: bind ${item.isSelected}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_skin, parent, false)
        return SelectSkinForApkViewHolder(
            view,
            object : SelectSkinForApkViewHolder.Listener {
                override fun onItemClick(position: Int) {
                    // getItem reads the current list when the tap happens, so the listener gets
                    // the item shown at that position now.
                    listener.onItemClicked(position, getItem(position))
                }
            })
    }


}
