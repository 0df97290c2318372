/*
 * Recycler list adapter for picking an object to add. It diffs wrapped items by equality, lets
 * each wrapped item choose its layout and bind itself, and builds the matching view holder from
 * that layout. Most holders receive the adapter as their click listener, so a tap comes back to
 * onItemClick. That method reports the tapped ObjectItem to the Listener. Long clicks, double
 * clicks and selection changes are ignored.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.add_objects

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.AddObjectsFragment
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.ObjectItem
import `in`.obbelio.customwidget.recycler_view.ItemClickListener as RecyclerViewItemClickListener
import `in`.obbelio.customwidget.typeface.TypefaceUtils

class AddObjectsAdapter(val listener: Listener)
    : ListAdapter<AddObjectAdapterItem, RecyclerView.ViewHolder>(DIFF_CALLBACK()),
        ItemClickListener,
        RecyclerViewItemClickListener {

    interface Listener {
        fun onObjectSelected(objectItem: ObjectItem)
    }

    /**
     * Both checks use data-class equality, so an item counts as the same only when its wrapped
     * item is equal. Any change therefore shows up as a remove plus an insert rather than an
     * in-place update.
     */
    class DIFF_CALLBACK : DiffUtil.ItemCallback<AddObjectAdapterItem>() {
        override fun areItemsTheSame(oldItem: AddObjectAdapterItem, newItem: AddObjectAdapterItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: AddObjectAdapterItem, newItem: AddObjectAdapterItem): Boolean {
            return oldItem == newItem
        }
    }

    override fun onItemClick(position: Int) {
        // The cast throws ClassCastException if the clicked row's wrapped item is not an
        // ObjectItem.
        listener.onObjectSelected(
                currentList[position].item as ObjectItem)
    }

    override fun onItemLongClick(position: Int) {}

    override fun onItemDoubleClick(position: Int) {}

    override fun onSelectionChanged(position: Int, selectionIndex: Int) {
    }


    // The view type is the layout resource of the item
    override fun getItemViewType(position: Int): Int {
        return currentList[position].item.layoutId()
    }


    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = currentList[position].item

        // Binding is delegated to the item, which receives the holder that was created for its own
        // layout id.
        item.bindViewHolder(holder, position)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            : RecyclerView.ViewHolder {
        // Because getItemViewType returns a layout id, viewType can be inflated directly.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // The ids matched here must equal the values items return from layoutId(). Any unmatched
        // id falls through to the generic ObjectsViewHolder.
        return when (viewType) {
            2131493125, 2131493145 -> AddObjectsFragment.HeadingViewHolder(view)
            2131493152 -> {
                // barcode previews are drawn with the barcode font
                val typeface: Typeface = TypefaceUtils.getTypeface(parent.context, 1, "fonts/barcode.ttf")
                        ?: TypefaceUtils.getDefaultTypeface()
                // The three text views in this layout get the barcode typeface before the holder
                // is built.
                view.findViewById<TextView>(2131296791).typeface = typeface
                view.findViewById<TextView>(2131296944).typeface = typeface
                view.findViewById<TextView>(2131296802).typeface = typeface
                AddObjectsFragment.BarcodeViewHolder(view, this)
            }
            2131493155 -> AddObjectsFragment.SeriesViewHolder(view, this)
            2131493156 -> AddObjectsFragment.SeriesClockViewHolder(view, this)
            2131493157 -> AddObjectsFragment.TextObjectViewHolder(view, this)
            else -> AddObjectsFragment.ObjectsViewHolder(view, this)
        }
    }
}
