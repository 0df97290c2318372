/*
 * Forwards a click to the view holder's listener with the holder's current adapter position; type
 * 0 reports an item click and any other type an action click.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.image_digits

import android.view.View

class ImageDigitsViewHolderClickListener(
    private val viewHolder: ImageDigitsViewHolder,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        viewHolder.let { viewHolder ->
            when (type) {
                0 -> viewHolder.listener.onItemClick(viewHolder.adapterPosition)
                else -> viewHolder.listener.onActionClick(viewHolder.adapterPosition)
            }
        }
    }

}
