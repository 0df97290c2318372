/*
 * Forwards row clicks to the listener, with type 0 reporting a whole-row click and any other type
 * reporting a menu click. Each reports the holder's position read at click time.
 */
package `in`.obbelio.customwidget.ui_new.fragments.installed_skins

import android.view.View

class LocalSkinClickListener(private val listener:LocalSkinViewHolder.Listener,
                             private val viewHolder:LocalSkinViewHolder,
                             private val type:Int)
    :View.OnClickListener{
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                listener.onSkinClick(viewHolder.bindingAdapterPosition)
            }
            else -> {
                listener.onMenuClick(view!!, viewHolder.bindingAdapterPosition)
            }
        }
    }
}
