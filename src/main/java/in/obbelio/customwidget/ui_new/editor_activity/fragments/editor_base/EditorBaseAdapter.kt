/*
 * Shows a list of EditorItem entries in a RecyclerView, using each entry's layout resource as its
 * view type so onCreateViewHolder can pick the matching view holder. Each holder gets an anonymous
 * listener that turns its clicks, toggles and stepper presses into one Listener.onItemAction call.
 * That call carries the adapter position, the EditorItem at that position and an ItemData
 * describing the action. Binding is handed to the item itself through bindViewHolder. When a new
 * list is submitted, DiffUtil matches entries by stableId and compares their contents by equality.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ImageEnableCornersItem.ImageEnableCornersViewHolder
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ImageSummaryItem.ImageSummaryViewHolder
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.IncrementDecrementItem.IncrementDecrementViewHolder
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.OptionsItem.OptionsViewHolder
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.PresetShadowItem.PresetShadowViewHolder
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.SimpleItem.SimpleViewHolder
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.TextSummaryItem.TextSummaryViewHolder
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ToggleItem.ToggleViewHolder
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.UccwObjectItem.UccwObjectViewHolder
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.hotspots.HotspotDeleteItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.hotspots.HotspotItem

/**
 * Every view holder created below reports back only through this listener. No holder calls the
 * fragment or activity directly.
 */
open class EditorBaseAdapter(
    val listener: Listener
) : ListAdapter<EditorItem, RecyclerView.ViewHolder>(
    DIFF_CALLBACK()
) {

    /**
     * If a caller passes no data argument, data defaults to NullItemData, which plain row clicks
     * also send explicitly.
     */
    interface Listener {
        /**
         * Called when an item is clicked.
         *
         * @param position Position of the clicked item in the adapter
         * @param item The clicked item.
         * @param data The item associated action/ data in **item**
         */
        fun onItemAction(position: Int, item: EditorItem, data: ItemData = NullItemData)
    }


    /**
     * Rows are paired across list updates by the inner item's stableId. An entry keeps its row,
     * and its animation, only while its stableId stays the same between submitted lists.
     */
    class DIFF_CALLBACK : DiffUtil.ItemCallback<EditorItem>() {
        override fun areItemsTheSame(oldItem: EditorItem, newItem: EditorItem): Boolean {
            return oldItem.item.stableId == newItem.item.stableId
        }

        /**
         * Relies on EditorItem equality. When this returns false for a paired row, the row is
         * rebound through onBindViewHolder.
         */
        override fun areContentsTheSame(oldItem: EditorItem, newItem: EditorItem): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * The layout resource id doubles as the view type. For example, an item whose layoutRes is
     * R.layout.item_toggle produces that id here, and onCreateViewHolder inflates it and builds a
     * ToggleViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).item.layoutRes
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row view itself. The parent is
        // still passed so the layout params from the XML are applied.
        val itemView = inflater.inflate(viewType, parent, false)
        // Each branch must match a layout that some item reports as its layoutRes. Any other
        // layout falls back to a plain EditorViewHolder.
        return when (viewType) {
            R.layout.editor_heading -> HeadingItem.HeadingViewHolder(itemView)
            R.layout.item_text_map -> {
                TextMapItem.ItemViewHolder(itemView, object : TextMapItem.ItemViewHolder.Listener{
                    override fun onItemClick(position: Int) {
                        // The holder supplies the position, and getItem reads the current list at
                        // click time, so the listener gets the entry shown now, not the one
                        // present when the holder was created.
                        listener.onItemAction(position, getItem(position), NullItemData)
                    }

                    override fun onButtonClick(position: Int) {
                        // The button sends DeleteItemData rather than NullItemData, so the
                        // listener can tell a delete press from a plain row click on the same
                        // item.
                        listener.onItemAction(position, getItem(position), DeleteItemData)
                    }

                })
            }
            R.layout.item_hotspots -> {
                HotspotItem.ItemViewHolder(itemView, object : HotspotItem.ItemViewHolder.Listener{
                    override fun onItemClick(position: Int) {
                        listener.onItemAction(position, getItem(position), NullItemData)
                    }

                    override fun onDeleteClick(position: Int) {
                        // Hotspot rows use their own delete marker, HotspotDeleteItemData, instead
                        // of the shared DeleteItemData.
                        listener.onItemAction(position, getItem(position), HotspotDeleteItemData)
                    }

                })
            }
            R.layout.editor_image_enable_corners -> {
                ImageEnableCornersViewHolder(
                    itemView,
                    object : ImageEnableCornersViewHolder.Listener {
                        // The corner value reported by the holder is wrapped unchanged in
                        // ImageEnableCornersItemData.
                        override fun onCornerClick(position: Int, value: Int) {
                            listener.onItemAction(position, getItem(position),
                                ImageEnableCornersItemData(value)
                            )
                        }
                    }
                )
            }
            R.layout.editor_image_summary -> {
                ImageSummaryViewHolder(
                    itemView,
                    object : BaseItemClickListener {
                        override fun onItemClick(position: Int) {
                            listener.onItemAction(position, getItem(position), NullItemData)
                        }

                    }
                )
            }
            R.layout.editor_number_input -> {
                IncrementDecrementViewHolder(
                    itemView,
                    object :
                        IncrementDecrementViewHolder.Listener {
                        // The holder reports the value, and the adapter only wraps it. Increment
                        // and decrement use separate data types, so the listener can tell the
                        // direction by type.
                        override fun onIncrement(position: Int, value: Int) {
                            listener.onItemAction(position, getItem(position), IncrementItemData(value))
                        }

                        override fun onDecrement(position: Int, value: Int) {
                            listener.onItemAction(position, getItem(position), DecrementItemData(value))
                        }
                    }
                )
            }
            R.layout.item_options -> {
                OptionsViewHolder(
                    itemView,
                    object : OptionsViewHolder.Listener {
                        // The selected option's value from the holder is passed on inside
                        // OptionsItemData.
                        override fun onOptionChanged(position: Int, value: Int) {
                            listener.onItemAction(position, getItem(position), OptionsItemData(value))
                        }

                    }
                )
            }
            R.layout.item_preset_shadow -> PresetShadowViewHolder(
                itemView,
                object : BaseItemClickListener {
                    override fun onItemClick(position: Int) {
                        val item = getItem(position)
                        // The item's own stableId is sent as the action data, so the listener can
                        // identify the preset from the data alone.
                        listener.onItemAction(position, item, PresetShadowItemData(item.item.stableId))
                    }

                }
            )
            R.layout.item_simple -> {
                SimpleViewHolder(
                    itemView,
                    object : BaseItemClickListener {
                        override fun onItemClick(position: Int) {
                            listener.onItemAction(position, getItem(position), NullItemData)
                        }

                    })
            }
            R.layout.item_text_summary -> {
                TextSummaryViewHolder(
                    itemView,
                    object : BaseItemClickListener {
                        override fun onItemClick(position: Int) {
                            listener.onItemAction(position, getItem(position), NullItemData)
                        }

                    }
                )
            }
            R.layout.item_toggle -> {
                ToggleViewHolder(
                    itemView,
                    object : ToggleViewHolder.Listener {
                        override fun onToggleChanged(position: Int, isChecked: Boolean) {
                            val item = getItem(position)
                            // The new checked state comes from the holder, and the adapter does
                            // not read it back from the item.
                            listener.onItemAction(position, item, ToggleItemData(isChecked))
                        }

                    }
                )
            }
            R.layout.item_uccw_object -> {
                UccwObjectViewHolder(
                    itemView,
                    object : UccwObjectViewHolder.Listener {
                        override fun onItemClick(position: Int) {
                            listener.onItemAction(position, getItem(position), NullItemData)
                        }

                        // A touch-down sends UccwObjectDragItemData holding the touched holder and
                        // true, so the listener receives that exact holder instance.
                        override fun onTouchDown(
                            position: Int,
                            holder: UccwObjectViewHolder
                        ) {
                            listener.onItemAction(position, getItem(position),
                                UccwObjectDragItemData(holder, true)
                            )
                        }

                        // The holder's anchor view is forwarded along with the fixed value 1
                        // inside UccwObjectItemData.
                        override fun onActionClick(position: Int, anchorView: View) {
                            listener.onItemAction(position, getItem(position),
                                UccwObjectItemData(
                                    1,
                                    anchorView
                                )
                            )
                        }
                    }
                )
            }
            else -> EditorViewHolder(itemView)
        }
    }

    /**
     * The item's bindViewHolder receives an untyped ViewHolder. The holder it gets was built from
     * the item's own layoutRes, so it is the type the branch above creates for that layout.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        return this.getItem(position).item.bindViewHolder(holder)
    }
}
