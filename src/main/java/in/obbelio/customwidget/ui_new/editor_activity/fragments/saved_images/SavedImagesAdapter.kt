/*
 * Shows saved image files as rows with a thumbnail, the file name and a selection marker. Row
 * gestures go from each SavedImagesViewHolder to the outer Listener. The item is looked up by
 * position at click time. ListAdapter diffs each new list against the old one using DIFF_CALLBACK.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.saved_images

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import java.io.File

class SavedImagesAdapter(
    val listener: Listener
) : ListAdapter<SavedImagesItem, RecyclerView.ViewHolder>(DIFF_CALLBACK()) {

    /**
     * There is one callback per row gesture: a plain click opens, the primary action selects and
     * the secondary action shares.
     */
    interface Listener {
        fun onItemOpen(item: SavedImagesItem)
        fun onItemSelect(item: SavedImagesItem)
        fun onItemShare(item: SavedImagesItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(2131493169, parent, false)
        return SavedImagesViewHolder(view, object : SavedImagesViewHolder.Listener {
            override fun onItemClick(position: Int) {
                listener.onItemOpen(getItem(position))
            }

            override fun onPrimaryAction(position: Int) {
                listener.onItemSelect(getItem(position))
            }

            override fun onSecondaryAction(position: Int) {
                listener.onItemShare(getItem(position))
            }
        })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SavedImagesViewHolder
        val item = getItem(position)
        val file = File(item.path)
        holder.thumbnail.run {
            // Coil's shared loader decodes the thumbnail asynchronously, straight from the file on
            // disk into this view.
            Coil.imageLoader(context).enqueue(
                ImageRequest.Builder(context).apply {
                    data(file)
                    target(this@run)
                }.build()
            )
        }
        holder.nameView.text = file.name
        // GONE rather than INVISIBLE, so unselected rows give the marker no layout space.
        holder.selectionView.visibility = if (item.isSelected) View.VISIBLE else View.GONE
    }

    /**
     * Both checks compare whole items. So an item whose selection flag flips counts as a different
     * item, not as changed contents of the same one.
     */
    class DIFF_CALLBACK : DiffUtil.ItemCallback<SavedImagesItem>() {
        override fun areItemsTheSame(
            oldItem: SavedImagesItem,
            newItem: SavedImagesItem
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: SavedImagesItem,
            newItem: SavedImagesItem
        ): Boolean {
            return oldItem == newItem
        }
    }
}
