/*
 * Routes a click to the holder's listener: kind 0 reports an item click, and any other kind
 * reports an action click, both with the holder's adapter position.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.weather

import android.view.View

class WeatherIconsClickListener(
    val holder: WeatherIconsViewHolder,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when(kind){
            0 -> holder.listener.onItemClicked(holder.adapterPosition)
            else -> holder.listener.onActionClicked(holder.adapterPosition)
        }
    }
}
