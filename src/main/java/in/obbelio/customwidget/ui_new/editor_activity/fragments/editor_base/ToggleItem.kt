package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.squareup.picasso.Picasso
import `in`.sytatra.file_explorer_2.new_explorer.FilterToggleListener
import `in`.obbelio.customwidget.R

/**
 * A titled row with an on or off switch. isChecked is the state shown when the row is bound.
 */
data class ToggleItem(
        val _id: Int,
        val title: String,
        @DrawableRes val icon: Int,
        val isChecked: Boolean,
        val showTouchAnim: Boolean = false
) : BaseItem(_id, R.layout.item_toggle) {

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        holder as ToggleViewHolder
        holder.titleView.text = title
        Picasso.get().load(icon).into(holder.iconView)
        // The holder's change listener is detached while binding sets the state, so only user
        // toggles reach it.
        holder.switchView.setOnCheckedChangeListener(null)
        holder.switchView.isChecked = isChecked
        holder.switchView.setOnCheckedChangeListener(holder.toggleListener)
        holder.touchAnimView.visibility = if(showTouchAnim) View.VISIBLE else View.GONE
    }

    class ToggleViewHolder(
            view: View,
            listener: Listener
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Reports the switch's new state along with the row position.
         */
        interface Listener{
            fun onToggleChanged(position: Int, isChecked: Boolean)
        }

        // Typically it is static in java. Like, public static final int VIEW_TYPE. This is
        // similar to static and final members in java.
        companion object {
            /**
             * Equals the layout id passed to BaseItem, so the item and its holder share one view
             * type.
             */
            val viewType = R.layout.item_toggle
        }

        // Implicit val itemView of all classes extending RecyclerView.ViewHolder
        val titleView: TextView = itemView.findViewById(R.id.x_simple_item_title)
        val iconView: ImageView = itemView.findViewById(R.id.x_simple_item_icon)
        val switchView: SwitchMaterial = itemView.findViewById(R.id.x_toggle_item_switch)
        val touchAnimView: View = itemView.findViewById(R.id.x_simple_item_touch_anim)

        // Created once per holder rather than on each bind, so there is one listener per
        // switch.
        internal val toggleListener = FilterToggleListener(
                listener,
                this
        )

        init {
            switchView.setOnCheckedChangeListener(toggleListener)
        }
    }
}
