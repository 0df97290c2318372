/*
 * Shows a clickable preview of a text shadow preset with a label, and reports clicks by adapter
 * position to BaseItemClickListener.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.ShadowInfo

class PresetShadowItem(
    _id: Int,
    val title: String,
    val shadowInfo: ShadowInfo
) : BaseItem(_id, R.layout.item_shadow_preset) {

    class PresetShadowViewHolder(view: View, listener: BaseItemClickListener) :
        RecyclerView.ViewHolder(view) {
        /**
         * The view with id title is the preview that bind colours and shadows; the item's title
         * goes to label instead.
         */
        val shadowPreview = view.findViewById<TextView>(R.id.title)
        val label = view.findViewById<TextView>(R.id.label)

        init {
            view.setOnClickListener({ listener.onItemClick(adapterPosition) })
        }
    }

    override fun bind(holder: RecyclerView.ViewHolder) {
        with(holder as PresetShadowViewHolder) {
            // Here title is the item's property, because the holder has no field of that name.
            label.text = title
            shadowPreview.setTextColor(shadowInfo.textColor)
            shadowPreview.setBackgroundColor(shadowInfo.backgroundColor)
            // The preview takes radius, dx, dy and color from shadowInfo.shadow, in that order.
            shadowPreview.setShadowLayer(
                shadowInfo.shadow.radius, shadowInfo.shadow.dx, shadowInfo.shadow.dy,
                shadowInfo.shadow.color
            )
        }
    }
}
