/*
 * Binds one row in the installed skins list and sends its taps to a Listener. A tap on the whole
 * item passes code 0 to LocalSkinClickListener, and a tap on the menu button passes 1. TYPE gives
 * the row's view type as 0.
 */
package `in`.obbelio.customwidget.ui_new.fragments.installed_skins

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.R

class LocalSkinViewHolder(itemView: View, listener: Listener) : RecyclerView.ViewHolder(itemView) {

    val titleView: TextView = itemView.findViewById(R.id.textView)
    val iconView: ImageView = itemView.findViewById(R.id.imageView)
    val menuButton = itemView.findViewById<View>(R.id.imageViewMenu)

    val actionView = itemView.findViewById<View>(R.id.buttonApply)

    init {
        itemView.setOnClickListener(LocalSkinClickListener(
            listener,
            this,
            0
        ))

        menuButton.setOnClickListener(LocalSkinClickListener(
            listener,
            this,
            1
        ))
    }


    interface Listener {
        fun onSkinClick(position: Int)
        fun onMenuClick(anchor: View, position: Int)
    }

    companion object {
        const val TYPE = 0
    }
}
