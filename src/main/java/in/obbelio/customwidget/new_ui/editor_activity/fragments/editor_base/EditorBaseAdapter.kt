/*
 * Shows the editor's EditorItem rows in a RecyclerView and sends every gesture on a row to one
 * Listener. Each wrapped item's layout resource is both its view type and the layout that gets
 * inflated, so onCreateViewHolder picks the holder class and its callback by that id. Binding is
 * left to the item itself. Holder callbacks report a position, which is looked up in the current
 * list and paired with an ItemData subclass describing the action. ListAdapter diffs list updates
 * by item id.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.hotspots.HotspotDeleteItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.hotspots.HotspotItem

/**
 * The single receiver for all row actions; each holder-specific callback object below forwards to
 * it.
 */
open class EditorBaseAdapter(
    val listener: Listener,
) : ListAdapter<EditorItem, RecyclerView.ViewHolder>(DIFF_CALLBACK()) {

    /**
     * Returning the layout id means rows with the same layout share recycled holders, and
     * onCreateViewHolder gets that id back to inflate directly.
     */
    override fun getItemViewType(position: Int) =
        getItem(position).item.layoutRes

    /**
     * The item binds itself, so it must accept the holder type that onCreateViewHolder made for
     * its layout.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        item.item.bind(holder)
    }

    interface Listener {
        /**
         * A plain ItemData stands for an ordinary tap. Richer gestures pass a subclass such as
         * ToggleItemData or DeleteItemData.
         */
        fun onItemAction(
            pos: Int,
            wrapperItem: EditorItem,
            itemData: ItemData = ItemData()
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // viewType is the item's layout resource id
        return when (viewType) {
            // Each branch matches a fixed layout id. An item whose layoutRes matches none gets a
            // plain EditorViewHolder with no callback, so that row reports no actions.
            2131493144 -> {
                // Inside this object, listener names the adapter's constructor listener, because a
                // local val is not in scope within its own initializer; the same holds for the
                // similar objects below. getItem throws if pos is outside the current list.
                val listener = object : BaseItemClickListener {
                    override fun onItemClick(pos: Int) {
                        listener.onItemAction(pos, getItem(pos))
                    }
                }
                SimpleItem.SimpleViewHolder(view, listener)
            }
            2131493126 -> {
                HeadingItem.HeadingViewHolder(view)
            }
            2131493148 -> {
                val listener = object : BaseItemClickListener {
                    override fun onItemClick(pos: Int) {
                        listener.onItemAction(pos, getItem(pos))
                    }
                }
                TextSummaryItem.TextSummaryViewHolder(view, listener)
            }
            2131493122 -> {
                val listener = object : TextMapItem.ItemViewHolder.Listener {
                    override fun onItemClicked(pos: Int) {
                        listener.onItemAction(pos, getItem(pos))
                    }

                    override fun onActionClicked(pos: Int) {
                        // The action button sends the DeleteItemData singleton, so the receiver
                        // can tell it apart from a plain tap on the same row.
                        listener.onItemAction(pos, getItem(pos), DeleteItemData)
                    }
                }
                TextMapItem.ItemViewHolder(view, listener)
            }
            2131493150 -> {
                val listener = object : ToggleItem.ToggleViewHolder.Listener {
                    // Example: switching row 3 on calls onItemAction(3, getItem(3),
                    // ToggleItemData(true)).
                    override fun onToggled(pos: Int, isChecked: Boolean) {
                        val item = getItem(pos)
                        listener.onItemAction(pos, item, ToggleItemData(isChecked))
                    }
                }
                ToggleItem.ToggleViewHolder(view, listener)
            }
            2131493139 -> {
                val listener = object : OptionsItem.OptionsViewHolder.Listener {
                    override fun onOptionClicked(pos: Int, option: Int) {
                        listener.onItemAction(pos, getItem(pos), OptionsItemData(option))
                    }
                }
                OptionsItem.OptionsViewHolder(view, listener)
            }
            2131493136 -> {
                val listener =
                    object : IncrementDecrementItem.IncrementDecrementViewHolder.Listener {
                        // The holder computes newValue and the adapter only forwards it:
                        // onIncrement(2, 5) sends IncrementItemData(5) for row 2.
                        override fun onIncrement(pos: Int, newValue: Int) {
                            listener.onItemAction(
                                pos,
                                getItem(pos),
                                IncrementItemData(newValue)
                            )
                        }

                        override fun onDecrement(pos: Int, newValue: Int) {
                            listener.onItemAction(
                                pos,
                                getItem(pos),
                                DecrementItemData(newValue)
                            )
                        }
                    }
                IncrementDecrementItem.IncrementDecrementViewHolder(view, listener)
            }
            2131493134 -> {
                val baseItemClickListener = object : BaseItemClickListener {
                    override fun onItemClick(pos: Int) {
                        listener.onItemAction(pos, getItem(pos))
                    }
                }
                ImageSummaryItem.ImageSummaryViewHolder(view, baseItemClickListener)
            }
            2131493154 -> {
                val uccwObjectViewHolderListener =
                    object : UccwObjectItem.UccwObjectViewHolder.Listener {
                        override fun onItemClick(pos: Int) {
                            listener.onItemAction(pos, getItem(pos))
                        }

                        override fun onStartDrag(
                            pos: Int,
                            viewHolder: UccwObjectItem.UccwObjectViewHolder
                        ) {
                            // Drag start hands over the holder itself, not just its position.
                            listener.onItemAction(
                                pos,
                                getItem(pos),
                                UccwObjectDragItemData(viewHolder, true)
                            )
                        }

                        // The tapped view goes into the payload, unlike the other branches, which
                        // send only plain values.
                        override fun onActionClick(pos: Int, view: View) {
                            listener.onItemAction(
                                pos,
                                getItem(pos),
                                UccwObjectItemData(1, view)
                            )
                        }
                    }
                UccwObjectItem.UccwObjectViewHolder(view, uccwObjectViewHolderListener)
            }
            2131493133 -> {
                val imageEnableCornersViewHolderListener =
                    object : ImageEnableCornersItem.ImageEnableCornersViewHolder.Listener {
                        override fun onOptionClicked(pos: Int, option: Int) {
                            listener.onItemAction(
                                pos,
                                getItem(pos),
                                ImageEnableCornersItemData(option)
                            )
                        }
                    }
                ImageEnableCornersItem.ImageEnableCornersViewHolder(
                    view,
                    imageEnableCornersViewHolderListener
                )
            }
            2131493142 -> {
                val baseItemClickListener = object : BaseItemClickListener {
                    override fun onItemClick(pos: Int) {
                        val item = getItem(pos)
                        // Here the payload carries the row's itemId, so the receiver learns which
                        // preset was tapped without mapping the position itself.
                        listener.onItemAction(pos, item, PresetShadowItemData(item.item.itemId))
                    }
                }
                PresetShadowItem.PresetShadowViewHolder(view, baseItemClickListener)
            }
            2131493130 -> {
                val itemClickListener = object : HotspotItem.ItemViewHolder.Listener {
                    override fun onItemClick(pos: Int) {
                        listener.onItemAction(pos, getItem(pos))
                    }

                    override fun onDeleteClick(pos: Int) {
                        // Hotspot deletes use HotspotDeleteItemData rather than the shared
                        // DeleteItemData singleton.
                        listener.onItemAction(pos, getItem(pos), HotspotDeleteItemData)
                    }
                }
                HotspotItem.ItemViewHolder(view, itemClickListener)
            }
            else -> EditorViewHolder(view)
        }
    }

    /**
     * Drives ListAdapter's diff: identity by itemId, content by EditorItem equality.
     */
    class DIFF_CALLBACK : DiffUtil.ItemCallback<EditorItem>() {
        override fun areContentsTheSame(oldItem: EditorItem, newItem: EditorItem): Boolean {
            // Relies on EditorItem's equals. When ids match but this returns false, the row is
            // rebound in place rather than removed and reinserted.
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: EditorItem, newItem: EditorItem): Boolean {
            // Ids should be unique within one list, since two entries sharing an itemId are
            // matched as the same row.
            return oldItem.item.itemId == newItem.item.itemId
        }
    }
}
