/*
 * Holds the view for one thumbnail and looks up its ImageView once at creation, so each bind
 * reuses it.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.image_digits

import `in`.obbelio.customwidget.R
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class ImageDigitsImagesViewHolder(val view: View) :
    RecyclerView.ViewHolder(view) {
    val imageView = view.findViewById<ImageView>(R.id.imageView)
}
