/*
 * A row showing a title, an icon and a preview that is either a Picasso-loaded drawable or a solid
 * color, plus an optional touch overlay. The holder reports a click anywhere on the row with its
 * adapter position. Every bind first clears the preview, so rows that reuse a holder never mix
 * images and colors.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import `in`.obbelio.customwidget.R

data class ImageSummaryItem(
    val _id: Int,
    val title: String,
    @DrawableRes
    val icon: Int,
    val imageSummaryType: Int = 0,
    // default drawable resource
    val imageOrColor: Int = R.drawable.ic_icon,
    val showTouchAnim: Boolean = false
) : BaseItem(_id, R.layout.editor_image_summary) {

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as ImageSummaryViewHolder).apply {
            titleView.text = title

            Picasso.get().load(icon)
                .into(iconView, null)


            // Cleared first so a recycled holder never keeps a previous image or color behind
            // the new content.
            backgroundView.setBackgroundColor(Color.TRANSPARENT)
            // Cancelling the pending load stops a slow earlier request from filling this recycled
            // view after the new content is set.
            Picasso.get().cancelRequest(backgroundView)
            backgroundView.setImageDrawable(null)

            if (imageSummaryType == TYPE_IMAGE) {
                // Logs the resource about to be loaded next to two known drawable ids, for
                // debugging.
                Log.d(
                    "UCCW",
                    "ImageSummaryItem: type image: $imageOrColor, cheq: " +
                            "${R.drawable.cheq}, wallpaper: ${R.drawable.wallpaper}"
                )
                // An id of 0 loads nothing, so the cleared, transparent preview stays.
                if (imageOrColor != 0) {
                    Picasso.get().load(imageOrColor)
                        .into(backgroundView, null)
                }
            } else {
                // Here imageOrColor is an ARGB color; for example, 0xFFFF0000 gives opaque red.
                backgroundView.setBackgroundColor(imageOrColor)
            }

            // The overlay is set on every bind, so a reused holder never keeps the previous row's
            // visibility.
            touchView.visibility = if (showTouchAnim) View.VISIBLE else View.GONE
        }
    }

    class ImageSummaryViewHolder(
        view: View,
        listener: BaseItemClickListener
    ) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.tvTitle)
        val iconView: ImageView = view.findViewById(R.id.ivIcon)
        val backgroundView: ImageView = view.findViewById(R.id.ivBackground)

        val touchView: View = view.findViewById(R.id.view)

        init {
            view.setOnClickListener { listener.onItemClick(adapterPosition) }
        }
    }

    companion object {
        const val TYPE_IMAGE = 0
    }
}
