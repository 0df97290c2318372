/*
 * Describes one row of the installed-skins list: a layout resource, the skin, apkThumbSize and two
 * display flags, plus a helper for the skin's display name.
 */
package `in`.obbelio.customwidget.ui_new.fragments.installed_skins

import androidx.annotation.LayoutRes
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import java.util.Locale

data class InstalledSkinItem(
    @param:LayoutRes
    val layout: Int,
    val skinInfo: UccwSkinInfo,
    val apkThumbSize: Int,
    val showSkinOptions: Boolean = true,
    val showTouchAnim: Boolean = false,
) {
    companion object {
        fun getDisplayName(skinInfo: UccwSkinInfo): String? {
            // Names longer than 7 characters that end in ".uccw", in any case, lose those 5
            // characters. For example, "MySkin.UCCW" becomes "MySkin", while "ab.uccw" has only 7
            // characters and stays as it is.
            return if(skinInfo.skinName.length > 7
                && skinInfo.skinName.lowercase(Locale.getDefault()).endsWith(".uccw")) {
                skinInfo.skinName.substring(0, skinInfo.skinName.length - 5)
            } else {
                skinInfo.skinName
            }
        }
    }
}
