package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import app.listeners.ViewClickDispatcher
import `in`.obbelio.customwidget.R

// This is a data class, hence implementations of .equals, .hashCode, .toString etc
// are provided for free
// The properties are 'val's and hence can not be changed by mistake
data class SimpleItem(
        val _id: Int,
        val title: String,
        @DrawableRes val icon: Int,
        val showTouchAnim: Boolean = false
) : BaseItem(_id, R.layout.item_simple) {

    /**
     * Sets every field on each bind, so a recycled holder shows nothing left over from an earlier
     * item.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        holder as SimpleViewHolder
        holder.titleView.text = title
        Picasso.get().load(icon).into(holder.iconView)
        // Both branches set visibility, so a recycled holder never keeps the previous item's
        // state.
        holder.touchAnimView.visibility = if(showTouchAnim) View.VISIBLE else View.GONE
    }

    /**
     * Holds the views for a title and icon row that reacts to a single click.
     */
    class SimpleViewHolder(
            view: View,
            listener: BaseItemClickListener
    ) : RecyclerView.ViewHolder(view) {

        // Typically it is static in java. Like, public static final int VIEW_TYPE. This is
        // similar to static and final members in java.
        companion object {
            /**
             * Equals the layout id passed to BaseItem, so the item and its holder share one view
             * type.
             */
            val viewType = R.layout.item_simple
        }

        // Implicit val itemView of all classes extending RecyclerView.ViewHolder
        val titleView: TextView = itemView.findViewById(R.id.x_simple_item_title)
        val iconView: ImageView = itemView.findViewById(R.id.x_simple_item_icon)
        val touchAnimView: View = itemView.findViewById(R.id.x_simple_item_touch_anim)

        init {
            view.setOnClickListener(ViewClickDispatcher(listener, this))
        }
    }
}
