/*
 * A row for an image with a title, an icon and four corner buttons. Binding tints each button teal
 * when the matching flag in imageProperties is set and grey otherwise. The holder reports clicks
 * through its Listener, giving the row's adapter position and a fixed corner index. The row never
 * changes a tint itself, so a corner's look changes only when a new item with updated
 * imageProperties is bound.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.squareup.picasso.Picasso

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.ImageProperties

data class ImageEnableCornersItem(
    val _id: Int,
    val title: String,
    @DrawableRes
    val icon: Int,
    val imageProperties: ImageProperties
) : BaseItem(_id, R.layout.editor_image_enable_corners) {

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as ImageEnableCornersViewHolder).apply {
            titleView.text = title
            // The icon is loaded from a drawable resource into the icon view, with no completion
            // callback.
            Picasso.get().load(icon)
                .into(iconView, null)


            // Tint is the corner's only visible state: teal for a set flag, grey for a cleared
            // one.
            topLeftButton.setIconTintResource(
                if (imageProperties.topLeftCorner) R.color.colorTeal700
                else R.color.colorGrey100
            )

            topRightButton.setIconTintResource(
                if (imageProperties.topRightCorner) R.color.colorTeal700
                else R.color.colorGrey100
            )

            bottomLeftButton.setIconTintResource(
                if (imageProperties.bottomLeftCorner) R.color.colorTeal700
                else R.color.colorGrey100
            )

            bottomRightButton.setIconTintResource(
                if (imageProperties.bottomRightCorner) R.color.colorTeal700
                else R.color.colorGrey100
            )
        }
    }

    class ImageEnableCornersViewHolder(
        view: View,
        listener: Listener
    ) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.tvTitle)
        val iconView: ImageView = view.findViewById(R.id.ivIcon)

        val topLeftButton: MaterialButton = view.findViewById(R.id.btnTopLeftCorner)
        val topRightButton: MaterialButton = view.findViewById(R.id.btnTopRightCorner)
        val bottomLeftButton: MaterialButton = view.findViewById(R.id.btnBottomLeftCorner)
        val bottomRightButton: MaterialButton = view.findViewById(R.id.btnBottomRightCorner)

        init {
            // The corner indices are 0 for top left, 1 for top right, 2 for bottom left and 3 for
            // bottom right. adapterPosition is read at click time, so it is the row's current
            // place and can be RecyclerView.NO_POSITION while the holder is being removed.
            topLeftButton.setOnClickListener { listener.onCornerClick(adapterPosition, 0) }
            topRightButton.setOnClickListener { listener.onCornerClick(adapterPosition, 1) }
            bottomLeftButton.setOnClickListener { listener.onCornerClick(adapterPosition, 2) }
            bottomRightButton.setOnClickListener { listener.onCornerClick(adapterPosition, 3) }
        }

        /**
         * Despite its name, the second argument receives the corner index set in init, not a
         * toggle state.
         */
        interface Listener {
            fun onCornerClick(position: Int, currentState: Int)
        }

        companion object
    }


}
