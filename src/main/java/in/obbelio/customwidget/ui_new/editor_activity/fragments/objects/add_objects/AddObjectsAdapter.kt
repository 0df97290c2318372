/*
 * Shows add-object entries in a RecyclerView and reports which object the user picks. Each entry's
 * layout resource id is also its view type, so onCreateViewHolder inflates that layout and picks a
 * matching holder, while binding is left to the entry itself. Most holders get this adapter as
 * their click listener. A click at a position is turned into that entry's ObjectItem and passed to
 * the Listener.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.add_objects

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import `in`.sytatra.file_explorer_2.ViewInflater
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.AddObjectsFragment
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.ObjectItem
import `in`.obbelio.customwidget.typeface.TypefaceUtils

/**
 * Only the recycler_view ItemClickListener can declare the click callbacks overridden here,
 * because the ItemClickListener in this package has no members.
 */
class AddObjectsAdapter(
    private val listener: Listener
)
    : ListAdapter<AddObjectAdapterItem, RecyclerView.ViewHolder>(DIFF_CALLBACK()),
    ItemClickListener, `in`.obbelio.customwidget.recycler_view.ItemClickListener {

    interface Listener {
        fun onObjectSelected(item: ObjectItem)
    }

    override fun onItemClicked(position: Int) {
        // The position indexes currentList, and the cast needs the entry there to wrap an
        // ObjectItem; any other item type throws ClassCastException.
        listener.onObjectSelected(currentList[position].item as ObjectItem)
    }

    override fun onOptionClicked(index: Int, option: Int) {

    }

    override fun getItemViewType(position: Int): Int {
        // Returning the layout id lets onCreateViewHolder inflate it directly, and views are
        // recycled only between entries that use the same layout.
        return currentList[position].item.getLayoutId()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList[position]
        // The entry binds its own views, so the adapter has no per-type binding code.
        item.item.bindViewHolder(holder, position)
    }

    class DIFF_CALLBACK : DiffUtil.ItemCallback<AddObjectAdapterItem>() {
        override fun areItemsTheSame(
            oldItem: AddObjectAdapterItem,
            newItem: AddObjectAdapterItem
        ): Boolean {
            // Whole-value equality also decides identity, so an entry whose fields change is
            // handled as a removal plus an insertion rather than an in-place change.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: AddObjectAdapterItem,
            newItem: AddObjectAdapterItem
        ): Boolean {
            return oldItem == newItem
        }

    }

    /**
     * Any layout id not listed falls through to ObjectsViewHolder, so a new entry layout needs its
     * own branch only when it needs a different holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_add_object_text -> AddObjectsFragment.TextObjectViewHolder(
                with(ViewInflater) { parent.inflate<View>(viewType, parent, false) }, this)
            R.layout.item_add_object_series -> AddObjectsFragment.SeriesViewHolder(
                with(ViewInflater) { parent.inflate<View>(viewType, parent, false) }, this)
            R.layout.item_add_object_series_clock -> AddObjectsFragment.SeriesClockViewHolder(
                with(ViewInflater) { parent.inflate<View>(viewType, parent, false) }, this)
            // Both heading layouts share one holder, and that holder gets no click listener.
            R.layout.item_heading_1, R.layout.item_add_object_heading -> AddObjectsFragment.HeadingViewHolder(
                with(ViewInflater) { parent.inflate<View>(viewType, parent, false) })
            R.layout.item_add_object_barcode -> {
                val view = with(ViewInflater) { parent.inflate<View>(viewType, parent, false) }
                // The barcode font is loaded from assets each time a barcode holder is created. If
                // getTypeface returns null, the default typeface is used, and all three text views
                // get the same typeface.
                val typeface = TypefaceUtils.getTypeface(parent.context, TypefaceUtils.TEXT_TYPEFACE_TYPE_ASSET, "fonts/barcode.ttf") ?:
                    TypefaceUtils.getDefault()
                view.findViewById<TextView>(R.id.text_view_1).typeface = typeface
                view.findViewById<TextView>(R.id.text_view_2).typeface = typeface
                view.findViewById<TextView>(R.id.text_view_3).typeface = typeface
                AddObjectsFragment.BarcodeViewHolder(
                    view,
                    this)
            }
            else -> AddObjectsFragment.ObjectsViewHolder(
                with(ViewInflater) { parent.inflate<View>(viewType, parent, false) }, this)
        }
    }
}
