package app.editor.listeners

import android.view.View
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ImageEnableCornersItem

/**
 * Reports the corner (0 to 3, given by [action]) clicked in an [ImageEnableCornersItem] row.
 */
class ImageEnableCornersClickListener(
        val listener: ImageEnableCornersItem.ImageEnableCornersViewHolder.Listener,
        val holder: ImageEnableCornersItem.ImageEnableCornersViewHolder,
        val action : Int) : View.OnClickListener{
    override fun onClick(view: View?) {

        // holder.adapterPosition is read at click time. Any action outside 0 to 2 reports corner 3.
        when (action) {
            0 -> listener.onCornerClick(holder.adapterPosition, 0)

            1 -> listener.onCornerClick(holder.adapterPosition, 1)

            2 -> listener.onCornerClick(holder.adapterPosition, 2)
            else -> listener.onCornerClick(holder.adapterPosition, 3)
        }
    }

}
