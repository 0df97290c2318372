/*
 * Shows one shadow preset as a row: a label plus a preview text whose colours and shadow layer
 * come from a ShadowInfo. The holder sends taps on the whole row through ViewClickDispatcher,
 * along with the holder itself. bindViewHolder repaints the preview on every bind, so a recycled
 * row shows the current preset rather than the one it last held.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ViewClickDispatcher
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.ShadowInfo

class PresetShadowItem(
        itemId: Int,
        val text: String,
        val shadowInfo: ShadowInfo
) : BaseItem(itemId, R.layout.item_preset_shadow) {

    class PresetShadowViewHolder(
            _view: View,
            listener: BaseItemClickListener
    ) : RecyclerView.ViewHolder(
            _view
    ){

        // Typically it is static in java. Like, public static final int VIEW_TYPE. This is
        // similar to static and final members in java.
        companion object {
            /**
             * Same id as the layout given to BaseItem, so the view type and the item's layout
             * match.
             */
            val viewType = R.layout.item_preset_shadow
        }

        // Implicit val itemView of all classes extending RecyclerView.ViewHolder
        val previewView: TextView = _view.findViewById(R.id.x_simple_item_title)
        val labelView: TextView = _view.findViewById(R.id.preset_shadow_item_label)

        init {
            _view.setOnClickListener(ViewClickDispatcher(listener, this))
        }
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        holder as PresetShadowViewHolder
        holder.labelView.text = text
        holder.previewView.setTextColor(shadowInfo.textColor)
        holder.previewView.setBackgroundColor(shadowInfo.backgroundColor)
        shadowInfo.shadow.apply {
            // setShadowLayer takes the radius first, then the x and y offsets, then the colour.
            // Inside apply, these names are read from shadowInfo.shadow.
            holder.previewView.setShadowLayer(radius, dx, dy, color)
        }
    }
}
