/*
 * Holds one weather icon row and looks up its image view once at creation, so binding can set
 * images without repeated lookups.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.weather

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import `in`.obbelio.customwidget.R

class WeatherImagesViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val imageView: ImageView = view.findViewById(R.id.image)
}
