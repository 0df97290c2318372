/*
 * A list row that shows only a title and is inflated from row_heading. Bind expects the holder
 * made for this layout to be a HeadingViewHolder and sets its text.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.R

data class HeadingItem(
    private val _id: Int,
    val title: String
) : BaseItem(_id, R.layout.row_heading) {

    class HeadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title = view.findViewById<TextView>(R.id.title)
    }

    override fun bind(holder: RecyclerView.ViewHolder) {
        (holder as HeadingViewHolder).title.text = title
    }
}
