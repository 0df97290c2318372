/*
 * A section title row built from the editor_heading layout; binding it only sets the title text.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.obbelio.customwidget.R

data class HeadingItem(
    val _id: Int,
    val title: String
) : BaseItem(_id, R.layout.editor_heading) {

    /**
     * The holder must be a HeadingViewHolder; any other holder type throws ClassCastException.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as HeadingViewHolder).apply {
            titleView.text = title
        }
    }

    class HeadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.tvTitle)
    }
}
