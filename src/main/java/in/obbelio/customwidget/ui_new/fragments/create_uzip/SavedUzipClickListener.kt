package `in`.obbelio.customwidget.ui_new.fragments.create_uzip

import android.view.View

/**
 * kind 0 opens, 1 deletes, and any other value shares.
 */
class SavedUzipClickListener(
    private val holder: SavedUzipsViewHolder,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {

        // The item is read at click time, so it matches the holder's current binding.
        val item = holder.getItem()

        when (kind) {
            0 -> {
                //open
                holder.listener.onOpen(item)
            }
            1 -> {
                //delete
                holder.listener.onDelete(item)
            }
            else -> {
                //share
                holder.listener.onShare(item)
            }
        }
    }
}
