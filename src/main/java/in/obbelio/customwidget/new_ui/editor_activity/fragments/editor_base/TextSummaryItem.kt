/*
 * Shows a clickable row with a title, an icon, a summary line and an optional touch animation
 * view, and reports clicks by adapter position to BaseItemClickListener.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import `in`.obbelio.customwidget.R

class TextSummaryItem(
    _id: Int,
    val title: String,
    @DrawableRes val icon: Int,
    val summary: String,
    val showTouchAnim: Boolean = false
) : BaseItem(_id, R.layout.item_text_summary) {

    class TextSummaryViewHolder(view: View, listener: BaseItemClickListener) : RecyclerView.ViewHolder(view) {
        val title = view.findViewById<TextView>(R.id.title)
        val icon = view.findViewById<ImageView>(R.id.icon)
        val summaryTextView = view.findViewById<TextView>(R.id.summary)
        val touchAnim = view.findViewById<View>(R.id.touch_anim)

        init {
            view.setOnClickListener {
                listener.onItemClick(adapterPosition)
            }
        }
    }

    override fun bind(holder: RecyclerView.ViewHolder) {
        with(holder as TextSummaryViewHolder) {
            title.text = this@TextSummaryItem.title
            Picasso.get().load(this@TextSummaryItem.icon).into(this.icon, null)
            // summary and showTouchAnim resolve to the item's properties, because the holder
            // declares no fields with those names.
            summaryTextView.text = summary
            // GONE rather than INVISIBLE, so the hidden animation view takes no space in the
            // layout.
            touchAnim.visibility = if (showTouchAnim) View.VISIBLE else View.GONE
        }
    }
}
