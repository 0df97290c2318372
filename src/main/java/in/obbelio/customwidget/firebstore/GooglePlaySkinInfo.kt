/*
 * Holds a skin's name, app id, paid flag and image URLs, each defaulting to empty or false.
 */
package `in`.obbelio.customwidget.firebstore

import `in`.obbelio.customwidget.uccw_model.new_model.ProguardObfuscationSafe

data class GooglePlaySkinInfo(
        val name: String = "",
        val app_id: String = "",
        val paid: Boolean = false,
        val image_urls: List<String> = emptyList()
) : ProguardObfuscationSafe
