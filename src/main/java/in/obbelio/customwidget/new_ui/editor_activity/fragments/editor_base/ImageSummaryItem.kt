/*
 * A list row with a title, an icon, a background that is either a color or an image, and an
 * optional touch-animation overlay. The holder forwards clicks on the whole row to a
 * BaseItemClickListener. Bind resets the background before applying this item's choice.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import `in`.obbelio.customwidget.R

/**
 * imageOrColor is read as a drawable resource when imageSummaryType equals SUMMARY_TYPE_IMAGE and
 * as a color int otherwise. The default type is the image type.
 */
data class ImageSummaryItem(
    private val _id: Int,
        val title: String,
        @DrawableRes val icon: Int,
        val imageSummaryType: Int = 0,
        val imageOrColor : Int = R.drawable.ic_icon,
        val showTouchAnim : Boolean = false
) : BaseItem(_id, R.layout.row_image_summary) {

    class ImageSummaryViewHolder(view: View, listener: BaseItemClickListener) :
        RecyclerView.ViewHolder(view) {

        val title = view.findViewById<TextView>(R.id.title)
        val image = view.findViewById<ImageView>(R.id.image)
        val background = view.findViewById<ImageView>(R.id.background)
        val touchAnim = view.findViewById<View>(R.id.touch_anim)

        init {
            view.setOnClickListener {
                listener.onItemClick(f())
            }
        }
    }

    override fun bind(holder: RecyclerView.ViewHolder) {
        val iHolder = holder as ImageSummaryViewHolder
        iHolder.title.text = title
        Picasso
            .get()
            .load(icon)
            .into(iHolder.image, null)

        // Clears any color or image left by a recycled holder before this item's state is applied.
        iHolder.background.setBackgroundColor(Color.TRANSPARENT)
        // Cancels any Picasso load still pending for this view from an earlier item, so it cannot
        // land after the new background is set.
        Picasso.get().cancelRequest(iHolder.background)
        iHolder.background.setImageDrawable(null)
        if (imageSummaryType != SUMMARY_TYPE_IMAGE) {
            iHolder.background.setBackgroundColor(imageOrColor)
        } else {
            Log.d("UCCW", "ImageSummaryItem: type image: ${imageOrColor}, cheq: ${R.drawable.checkercheckerboard}, wallpaper: ${R.drawable.img_wallpapers}")
            // A value of zero loads nothing and leaves the background cleared.
            if (imageOrColor != 0) {
                Picasso
                    .get()
                    .load(imageOrColor)
                    .into(iHolder.background, null)
            }
        }

        iHolder.touchAnim.visibility = if (showTouchAnim) View.VISIBLE else View.GONE
    }

    companion object {
        const val SUMMARY_TYPE_IMAGE = 0
    }
}
