/*
 * A list row with a title, an icon and four corner buttons whose tint shows which corners are
 * enabled in an ImageProperties. The view holder wires each button to a Listener callback that
 * carries a fixed corner index. Bind only redraws the title, icon and tints from the item's data,
 * so the tints change only when an item with new properties is bound.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base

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
    private val _id: Int,
    val title: String,
    @DrawableRes val icon: Int,
    val imageProperties: ImageProperties
) : BaseItem(_id, R.layout.row_image_enable_corners) {

    class ImageEnableCornersViewHolder(
        view: View,
        listener: Listener
    ) : RecyclerView.ViewHolder(view) {

        interface Listener {
            fun onCornerSelected(pos: Int, option: Int)
        }

        val title = view.findViewById<TextView>(R.id.title)
        val image = view.findViewById<ImageView>(R.id.image)

        val topLeftButton = view.findViewById<MaterialButton>(R.id.top_left_button)
        val topRightButton = view.findViewById<MaterialButton>(R.id.top_right_button)
        val bottomLeftButton = view.findViewById<MaterialButton>(R.id.bottom_left_button)
        val bottomRightButton = view.findViewById<MaterialButton>(R.id.bottom_right_button)

        /**
         * Listeners are set once per holder rather than in bind, so a recycled holder keeps them.
         * Corner indexes are 0 top-left, 1 top-right, 2 bottom-left and 3 bottom-right, in the
         * same order as the tint checks in bind.
         */
        init {
            topLeftButton.setOnClickListener {
                listener.onCornerSelected(f(), 0)
            }
            topRightButton.setOnClickListener {
                listener.onCornerSelected(f(), 1)
            }
            bottomLeftButton.setOnClickListener {
                listener.onCornerSelected(f(), 2)
            }
            bottomRightButton.setOnClickListener {
                listener.onCornerSelected(f(), 3)
            }
        }
    }

    override fun bind(holder: RecyclerView.ViewHolder) {
        val iHolder = holder as ImageEnableCornersViewHolder
        iHolder.title.text = title
        Picasso
            .get()
            .load(icon)
            .into(iHolder.image, null)

        // Enabled corners get the primary color and disabled ones the divider color. Each tint is
        // set on every bind, so a recycled holder does not keep another item's colors.
        iHolder.topLeftButton.setIconTintResource(
            if (imageProperties.topLeftCorner) R.color.colorPrimary else R.color.divider
        )
        iHolder.topRightButton.setIconTintResource(
            if (imageProperties.topRightCorner) R.color.colorPrimary else R.color.divider
        )
        iHolder.bottomLeftButton.setIconTintResource(
            if (imageProperties.bottomLeftCorner) R.color.colorPrimary else R.color.divider
        )
        iHolder.bottomRightButton.setIconTintResource(
            if (imageProperties.bottomRightCorner) R.color.colorPrimary else R.color.divider
        )

    }
}
