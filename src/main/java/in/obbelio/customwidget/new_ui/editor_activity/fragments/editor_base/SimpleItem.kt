/*
 * Shows a clickable row with a title, an icon and an optional touch animation view, and reports
 * clicks by adapter position.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import `in`.obbelio.customwidget.R

/**
 * As a data class, two items with equal id, title, icon and showTouchAnim compare equal.
 */
data class SimpleItem(
    val _id: Int, val title: String, @DrawableRes val icon: Int, val showTouchAnim: Boolean = false
) :
    BaseItem(_id, R.layout.item_simple) {

    class SimpleViewHolder(view: View, listener: BaseItemClickListener) : RecyclerView.ViewHolder(view) {
        val title = view.findViewById<TextView>(R.id.title)
        val icon = view.findViewById<ImageView>(R.id.icon)
        val touchAnim = view.findViewById<View>(R.id.touch_anim)

        init {
            view.setOnClickListener { listener.onItemClick(adapterPosition) }
        }
    }

    override fun bind(holder: RecyclerView.ViewHolder) {
        with(holder as SimpleViewHolder) {
            title.text = this@SimpleItem.title
            Picasso.get().load(this@SimpleItem.icon).into(this.icon, null)
            touchAnim.visibility = if(showTouchAnim) View.VISIBLE else View.GONE
        }
    }

}
