/*
 * Shows a list of image path strings as thumbnails loaded with Picasso. Each string picks its
 * loading route by prefix, and equal strings count as the same row for list diffing.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.image_digits

import `in`.obbelio.customwidget.R
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.squareup.picasso.Picasso
import java.io.File

class ImageDigitsImagesAdpater(
    context: Context
) : ListAdapter<String, ImageDigitsImagesViewHolder>(DIFF_CALLBACK()) {

    override fun onBindViewHolder(
        holder: ImageDigitsImagesViewHolder,
        position: Int
    ) {
        with(holder) {
            val image = currentList[position]
            if (image.startsWith("file:///android_asset")) {
                Picasso.get().load(image)
            } else {
                Picasso.get().load(File(image))
            }.into(imageView, null)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ImageDigitsImagesViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_image, parent, false)
        return ImageDigitsImagesViewHolder(view)
    }

    /**
     * Paths are compared by value, so two equal paths in one list are treated as the same item.
     */
    class DIFF_CALLBACK : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(
            oldItem: String,
            newItem: String
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: String,
            newItem: String
        ): Boolean {
            return oldItem == newItem
        }
    }
}
