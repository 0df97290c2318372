/*
 * Holds the text and image views, looked up once per item view, so that bindView can fill them
 * without searching the layout again.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_apk

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.R

class CreateApkSkinInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Both ids must exist in the inflated item layout, otherwise assigning null to these non-null
     * fields throws during construction.
     */
    val textView: TextView = itemView.findViewById(R.id.textView)
    val imageView: ImageView = itemView.findViewById(R.id.imageView)
}
