/*
 * Shows saved archive files in a RecyclerView list, with an icon chosen by file extension, the
 * file name and a selection overlay. Each view holder reports clicks by adapter position. The
 * adapter turns that position into the current item and passes it to the outer listener.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_uzip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import coil.load
import `in`.obbelio.customwidget.R
import java.io.File

class SavedUzipsAdapter(
    private val listener: Listener
) :
    ListAdapter<SavedUzipsItem, SavedUzipsViewHolder>(DIFF_CALLBACK()) {

    /**
     * Both checks use data-class equality on path and isSelected. An item whose selection flips
     * therefore counts as a different item, not as the same item with changed contents.
     */
    class DIFF_CALLBACK : DiffUtil.ItemCallback<SavedUzipsItem>() {
        override fun areItemsTheSame(oldItem: SavedUzipsItem, newItem: SavedUzipsItem) =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: SavedUzipsItem, newItem: SavedUzipsItem) =
            oldItem == newItem
    }

    override fun onBindViewHolder(
        holder: SavedUzipsViewHolder,
        position: Int
    ) {
        val savedUzipsItem = getItem(position)
        val file = File(savedUzipsItem.path)
        // For example, "a.zip" gets the file drawable and "a.uzip" gets the card drawable. Any
        // other extension, including none, uses the fixed numeric drawable id.
        val imageRes = when(file.extension){
            "zip" -> R.drawable.file
            "uzip" -> R.drawable.card
            else -> 2131231300
        }

        holder.imageView.load(imageRes)
        holder.nameView.text =
            file.name
        // GONE rather than INVISIBLE, so an unselected row takes up no space for the overlay.
        holder.selectionView.visibility =
            if (savedUzipsItem.isSelected)
                View.VISIBLE
            else
                View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedUzipsViewHolder {
        return SavedUzipsViewHolder(
            rootView = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_uccw_skins_saved_uzip, parent, false),
            listener = object : SavedUzipsViewHolder.Listener {
                // The holder passes a position and getItem looks up whatever item is at that
                // position in the current list.
                override fun onItemClick(position: Int) {
                    listener.onItemClick(getItem(position))
                }

                override fun onButtonOneClick(position: Int) {
                    listener.onButtonOneClick(getItem(position))
                }

                override fun onButtonTwoClick(position: Int) {
                    listener.onButtonTwoClick(getItem(position))
                }
            }
        )
    }


    /**
     * Callbacks that receive the bound item rather than a position, for the row and for its two
     * buttons.
     */
    interface Listener {
        fun onItemClick(item: SavedUzipsItem)
        fun onButtonOneClick(item: SavedUzipsItem)
        fun onButtonTwoClick(item: SavedUzipsItem)
    }

}
