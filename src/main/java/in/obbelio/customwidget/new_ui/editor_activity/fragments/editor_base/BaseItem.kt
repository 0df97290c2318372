/*
 * Editor list row: itemId keys diffing, layoutRes doubles as the adapter view type, and bind fills
 * the holder.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class BaseItem(
    val itemId: Int,
    @LayoutRes
    val layoutRes: Int
) {

    abstract fun bind(
        holder: RecyclerView.ViewHolder
    )

}
