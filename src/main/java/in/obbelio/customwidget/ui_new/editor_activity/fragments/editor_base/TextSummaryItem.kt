/*
 * Describes a row with a title, an icon, a second line of summary text and an optional
 * touch-animation overlay. The holder finds its four views once and sends whole-row clicks through
 * ViewClickDispatcher with the holder. bindViewHolder overwrites every one of those views on each
 * bind, so nothing from a previously bound item remains.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import app.listeners.ViewClickDispatcher
import `in`.obbelio.customwidget.R

class TextSummaryItem(
        itemId: Int,
        val title: String,
        @DrawableRes val iconRes: Int,
        val summary: String,
        val showTouchAnim: Boolean = false
) : BaseItem(itemId, R.layout.item_text_summary) {

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        holder as TextSummaryViewHolder
        holder.titleView.text = title
        Picasso.get().load(iconRes).into(holder.iconView)
        holder.summaryView.text = summary
        // Both VISIBLE and GONE are set explicitly because a recycled holder may still show the
        // overlay from an earlier item.
        holder.touchAnimView.visibility = if(showTouchAnim) View.VISIBLE else View.GONE
    }

    class TextSummaryViewHolder(
            view: View,
            listener: BaseItemClickListener
    ) : RecyclerView.ViewHolder(view) {

        // Typically it is static in java. Like, public static final int VIEW_TYPE. This is
        // similar to static and final members in java.
        companion object {
            val viewType = R.layout.item_text_summary
        }

        // Implicit val itemView of all classes extending RecyclerView.ViewHolder
        val titleView: TextView = itemView.findViewById(R.id.x_simple_item_title)
        val iconView: ImageView = itemView.findViewById(R.id.x_simple_item_icon)
        val summaryView: TextView = itemView.findViewById(R.id.x_text_summary_item_summary)
        val touchAnimView: View = itemView.findViewById(R.id.x_simple_item_touch_anim)

        init {
            view.setOnClickListener(ViewClickDispatcher(listener, this))
        }
    }
}
