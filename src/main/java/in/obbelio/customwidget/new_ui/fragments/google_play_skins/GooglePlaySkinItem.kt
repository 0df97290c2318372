/*
 * Holds one skin's name, app id, paid flag, install state and image URLs, and fills a
 * GooglePlaySkinViewHolder from them: title, first image, optional second image and installed
 * label.
 */
package `in`.obbelio.customwidget.new_ui.fragments.google_play_skins

import android.view.View
import com.squareup.picasso.Picasso
import `in`.obbelio.customwidget.uccw_model.new_model.ProguardObfuscationSafe

data class GooglePlaySkinItem(
    val name: String,
    val app_id: String,
    val paid: Boolean,
    val isInstalled: Boolean,
    val image_urls: List<String> = emptyList()

) : ProguardObfuscationSafe {

    fun onBind(holder: GooglePlaySkinViewHolder, position: Int) {
        holder.titleTxt.text = name
        Picasso.get().load(image_urls[0]).into(holder.imageView1)

        // The second image view is hidden unless there are two or more URLs; with three URLs only
        // the first two are shown.
        if (image_urls.size > 1) {
            holder.imageView2.visibility = View.VISIBLE
            Picasso.get().load(image_urls[1]).into(holder.imageView2)
        } else {
            holder.imageView2.visibility = View.GONE
        }

        // Both states are set explicitly so a recycled holder does not keep the previous item's
        // label.
        holder.installedTxt.visibility = if (isInstalled) View.VISIBLE else View.GONE
    }
}
