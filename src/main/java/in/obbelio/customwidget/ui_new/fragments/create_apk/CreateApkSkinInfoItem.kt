/*
 * Wraps one skin's info and fills a view holder with it: the skin name goes into the text and the
 * thumbnail file is loaded into the image through Coil.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_apk

import coil.load
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import java.io.File

data class CreateApkSkinInfoItem(
    val skinInfo: UccwSkinInfo
) {
    fun bindView(holder: CreateApkSkinInfoViewHolder) {
        holder.textView.text = skinInfo.skinName
        holder.imageView.load(File(skinInfo.thumbnail ?: ""))
    }
}
