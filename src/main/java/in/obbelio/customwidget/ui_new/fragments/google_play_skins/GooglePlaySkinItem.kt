/*
 * Holds one skin entry, and onBind copies it into a GooglePlaySkinViewHolder: the name, one or two
 * images loaded with Picasso, and the installed label.
 */
package `in`.obbelio.customwidget.ui_new.fragments.google_play_skins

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

        with(holder) {
            nameText.text = this@GooglePlaySkinItem.name

            // The first URL is always loaded, so image_urls must have at least one entry.
            Picasso.get().load(image_urls[0]).into(primaryImage)
            // With two URLs, for example, the second image is shown and loaded; with one, it is
            // hidden with GONE so it takes no space.
            if (image_urls.size > 1) {
                secondaryImage.visibility = View.VISIBLE
                Picasso.get().load(image_urls[1]).into(secondaryImage)
            } else {
                secondaryImage.visibility = View.GONE
            }
            installedText.visibility = if (isInstalled) View.VISIBLE else View.GONE
        }
    }
}
