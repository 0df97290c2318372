/*
 * View holder for one local skin row. It looks up the name, icon, menu and extra views once and
 * sends row clicks and menu clicks to a Listener together with the holder's current adapter
 * position.
 */
package `in`.obbelio.customwidget.new_ui.fragments.installed_skins

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.R

class LocalSkinViewHolder(itemView: View, listener: Listener) :
    RecyclerView.ViewHolder(itemView) {

    val nameView: TextView = itemView.findViewById(R.id.textView)
    val iconView: ImageView = itemView.findViewById(R.id.imageView)
    val menuView = itemView.findViewById<View>(R.id.menu)
    val extraView = itemView.findViewById<View>(R.id.bottomExtra)

    interface Listener {
        fun onItemClick(pos: Int)
        fun onMenuClick(view: View, pos: Int)
    }

    init {
        itemView.setOnClickListener {
            // The position is read at click time, so it follows moves made after binding.
            listener.onItemClick(adapterPosition)
        }

        // The menu click also passes the clicked view.
        menuView.setOnClickListener(View.OnClickListener { view ->
            listener.onMenuClick(view, adapterPosition)
        })
    }
}
