package app.editor.listeners

import android.view.View
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.TextMapItem

/**
 * Click handler of a [TextMapItem] row: action 0 is the row itself, any other its button.
 */
class TextMapItemClickListener(val listener: TextMapItem.ItemViewHolder.Listener,
                               val holder: TextMapItem.ItemViewHolder,
                               val action: Int)
    : View.OnClickListener {

    /**
     * Any nonzero action goes to onButtonClick. holder.adapterPosition is read at click time.
     */
    override fun onClick(view: View?) {
        when (action) {
            0 -> listener.onItemClick(holder.adapterPosition)
            else -> listener.onButtonClick(holder.adapterPosition)
        }
    }

}
