/*
 * Looks up the item view's TextView and ImageView by id once, when the holder is built, and keeps
 * them for binding.
 */
package `in`.obbelio.customwidget.new_ui.fragments.create_apk

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.R

class CreateApkSkinInfoViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView){
    val textView: TextView = itemView.findViewById(R.id.textView)
    val imageView: ImageView = itemView.findViewById(R.id.imageView)
}
