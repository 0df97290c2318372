/*
 * Turns a UCCW object holding hotspot properties into a list row. bind shows the title with the
 * hotspot's label, picks an icon via HotspotIconUtils and toggles a touch-animation view.
 * ItemViewHolder resolves the row's views once and sends row taps and delete-button taps to
 * separate Listener callbacks, each receiving the Int from f().
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.hotspots

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.fragments_uccw_new.HotspotIconUtils
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.BaseItem
import `in`.obbelio.customwidget.uccw_model.new_model.objects.UccwObject
import `in`.obbelio.customwidget.uccw_model.new_model.properties.HotspotProperties

/**
 * Adapter view for a single hotspot
 */
class HotspotItem(
    _id: Int,
    val title: String,
    val uccwObject: UccwObject<*, *>,
    val showTouchAnim: Boolean
) :
    BaseItem(_id, R.layout.list_item_hotspot) {

    /**
     * holder must be an ItemViewHolder and the object's properties must be HotspotProperties.
     * Either wrong type throws ClassCastException.
     */
    override fun bind(holder: RecyclerView.ViewHolder) {
        (holder as ItemViewHolder).run {
            val hotspotProperties = uccwObject.properties as HotspotProperties
            // For example, title "Clock" with label "Open app" shows "Clock (Open app)".
            titleView.text = this@HotspotItem.title + " (${hotspotProperties.label})"

            iconView.setImageResource(HotspotIconUtils.getIconResId(hotspotProperties))

            touchAnim.run {
                if (showTouchAnim) {
                    visibility = View.VISIBLE
                } else {
                    // GONE also frees the view's layout space, unlike INVISIBLE.
                    visibility = View.GONE
                }
            }
        }
    }

    class ItemViewHolder(rootView: View, listener: Listener) :
        RecyclerView.ViewHolder(rootView) {

        val titleView: TextView = rootView.findViewById(R.id.title_text_view)
        val iconView: ImageView = rootView.findViewById(R.id.icon_image_view)
        val deleteButton: Button = rootView.findViewById(R.id.delete_button)
        val touchAnim: View = rootView.findViewById(R.id.touch_anim)

        init {
            rootView.setOnClickListener {
                listener.onItemClick(f())
            }

            // The clickable button takes its own taps, so a delete tap reaches only onDeleteClick
            // and not the row listener.
            deleteButton.setOnClickListener {
                listener.onDeleteClick(f())
            }
        }

        /**
         * Lets the list owner tell opening a hotspot apart from deleting it.
         */
        interface Listener {
            fun onItemClick(pos: Int)
            fun onDeleteClick(pos: Int)
        }
    }
}
