/*
 * Drives a RecyclerView from Item objects. Each Item gives its view type, which is inflated here
 * as a layout id, and binds its own holder, while row clicks reach a Listener as file names.
 */
package `in`.sytatra.file_explorer_2

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.sytatra.file_explorer_2.ViewInflater.inflate

class ItemAdapter(
    mItems: List<Item>,
    private val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Setting only stores the list, so the caller must notify the adapter afterwards.
     */
    var items = mItems
        set(value) {
            field = value
        }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].getViewType()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        items[position].bindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every getViewType value must be a layout id whose views carry the ids that
        // FileItemViewHolder looks up.
        return parent.inflate<View>(viewType, parent, false).run {
            FileItemViewHolder(
                cardView = this,
                listener = object : FileItemViewHolder.Listener {
                    override fun onItemClick(position: Int) {
                        // Every clickable row is assumed to be a FileItem, and a click without an
                        // adapter position is ignored.
                        if (position == RecyclerView.NO_POSITION) return
                        // items is read when the click happens, so the lookup uses the list
                        // current then rather than at holder creation.
                        listener.onFileClick((items[position] as FileItem).fileName)
                    }
                }
            )
        }
    }

    interface Listener {
        fun onFileClick(fileName: String)
    }
}
