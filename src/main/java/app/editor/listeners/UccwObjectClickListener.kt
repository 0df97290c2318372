package app.editor.listeners

import android.view.View
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.UccwObjectItem

/**
 * Click handler of a [UccwObjectItem] row: action 0 is the row itself, any other its action view.
 */
class UccwObjectClickListener(
        val listener: UccwObjectItem.UccwObjectViewHolder.Listener,
        val holder: UccwObjectItem.UccwObjectViewHolder,
        val action: Int)
    : View.OnClickListener {

    /**
     * A nonzero action calls onActionClick, and a null view throws NullPointerException there.
     */
    override fun onClick(view: View?) {
        when (action) {
            0 -> listener.onItemClick(holder.adapterPosition)

            else -> listener.onActionClick(holder.adapterPosition, view!!)
        }
    }
}
