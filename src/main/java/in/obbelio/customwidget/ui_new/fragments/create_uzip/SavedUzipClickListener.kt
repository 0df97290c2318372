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

        // The position is read at click time, so it matches the holder's current binding.
        val position = holder.layoutPosition

        when (kind) {
            0 -> {
                //open
                holder.listener.onItemClick(position)
            }
            1 -> {
                //delete
                holder.listener.onButtonTwoClick(position)
            }
            else -> {
                //share
                holder.listener.onButtonOneClick(position)
            }
        }
    }
}
