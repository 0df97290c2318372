/*
 * Shows one hotspot object as a row in a RecyclerView. The row shows the title with the hotspot's
 * label, an icon chosen from its properties, and a delete overlay that appears only when
 * showDeleteButton is true. The view holder passes row taps and delete taps to a Listener, along
 * with the adapter position.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.hotspots

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.fragments_uccw_new.HotspotIconUtils
import `in`.obbelio.customwidget.uccw_model.new_model.objects.UccwObject
import `in`.obbelio.customwidget.uccw_model.new_model.properties.HotspotProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.BaseItem

class HotspotItem(
    stableId: Int,
    val title: String,
    val uccwObject: UccwObject<*, *>,
    val showDeleteButton: Boolean
) : BaseItem(stableId, R.layout.item_hotspots) {

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // This assumes the adapter made an ItemViewHolder for this layout. Any other holder type
        // throws ClassCastException.
        val itemViewHolder = viewHolder as ItemViewHolder

        // This throws if the object's properties are not HotspotProperties.
        val hotspotProperties: HotspotProperties = uccwObject.properties as HotspotProperties
        // For example, the title "Hotspot 1" with the label "Clock" shows as "Hotspot 1 (Clock)".
        itemViewHolder.titleView.text = title + " (" + hotspotProperties.label + ")"
        itemViewHolder.iconView.setImageResource(HotspotIconUtils.getHotspotIconRes(hotspotProperties))
        itemViewHolder.overlayView.visibility = if(showDeleteButton) View.VISIBLE else View.GONE
    }

    class ItemViewHolder(view: View, listener: Listener) : RecyclerView.ViewHolder(view) {

        val titleView: TextView = view.findViewById(R.id.title)
        val iconView: ImageView = view.findViewById(R.id.icon)
        val overlayView: View = view.findViewById(R.id.overlay_view)

        interface Listener {
            fun onItemClick(position: Int)
            fun onDeleteClick(position: Int)
        }

        init {
            val deleteButton = view.findViewById<Button>(R.id.delete_button)
            // The position is read at click time, so it follows later moves. It can be NO_POSITION
            // (-1) while a removal is still being laid out.
            itemView.setOnClickListener { listener.onItemClick(adapterPosition) }
            deleteButton.setOnClickListener { listener.onDeleteClick(adapterPosition) }
        }

        companion object {
            const val DEFAULT_POSITION = 0
        }
    }
}
