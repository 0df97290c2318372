/*
 * Shows one widget object in the editor list with its name, an action button and a touch-animation
 * overlay. The holder sets up three inputs once. Row clicks and action-button clicks go through
 * UccwObjectClickListener with codes 0 and 1, and touches on the icon go to ObjectTouchListener.
 * Each is handed the holder's Listener and the holder. bindViewHolder only sets text and
 * visibility and never loads an icon image.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.ObjectTouchListener
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.objects.UccwObject
import app.editor.listeners.UccwObjectClickListener

class UccwObjectItem(
        itemId: Int,
        val name: String,
        val uccwObject: UccwObject<*, *>,
        val showTouchAnim: Boolean
) : BaseItem(itemId, R.layout.item_uccw_object) {

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        holder as UccwObjectViewHolder
        holder.titleView.text = name

        // The action button is hidden when skin.isApkBased is true and shown otherwise. Both
        // branches set visibility because a recycled holder keeps the last value it was given.
        if (uccwObject.skin.isApkBased) {
            holder.actionButton.visibility = View.GONE
        } else {
            holder.actionButton.visibility = View.VISIBLE
        }

        holder.touchAnimView.visibility = if(showTouchAnim) View.VISIBLE else View.GONE

    }

    class UccwObjectViewHolder(
            view: View,
            listener: Listener
    ) : RecyclerView.ViewHolder(view) {

        // Typically it is static in java. Like, public static final int VIEW_TYPE. This is
        // similar to static and final members in java.
        interface Listener{
            fun onItemClick(position: Int)
            fun onTouchDown(position: Int, holder: UccwObjectViewHolder)
            fun onActionClick(position: Int, view: View)
        }

        companion object {
            val viewType = R.layout.item_uccw_object
        }

        // Implicit val itemView of all classes extending RecyclerView.ViewHolder
        val titleView: TextView = itemView.findViewById(R.id.x_simple_item_title)
        val actionButton: Button = itemView.findViewById(R.id.x_simple_item_action_button)
        val touchAnimView: View = itemView.findViewById(R.id.x_simple_item_touch_anim)

        init {
            // Kept local because only its touch listener is needed here; nothing in bindViewHolder
            // sets this view.
            val iconView: ImageView = itemView.findViewById(R.id.x_simple_item_icon)
            view.setOnClickListener(UccwObjectClickListener(listener, this, 0))
            actionButton.setOnClickListener(UccwObjectClickListener(listener, this, 1))
            iconView.setOnTouchListener(ObjectTouchListener(listener, this))
        }
    }
}
