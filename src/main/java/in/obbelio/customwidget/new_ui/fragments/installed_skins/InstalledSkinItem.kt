/*
 * Holds one row of the installed-skins list: its layout, skin, APK thumbnail size and whether the
 * menu button and touch animation show; it also formats skin names for display.
 */
package `in`.obbelio.customwidget.new_ui.fragments.installed_skins

import androidx.annotation.LayoutRes
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import java.util.Locale

data class InstalledSkinItem(
    @LayoutRes
    val layout: Int,
    val skinInfo: UccwSkinInfo,
    val apkThumbSize: Int,
    val showSkinOptions: Boolean = true,
    val showTouchAnim: Boolean = false
) {
    companion object {
        // Drops a trailing ".uccw" extension from names longer than 7 characters
        fun formatSkinName(skinInfo: UccwSkinInfo): String? {
            val skinName = skinInfo.skinName

            // Example: "clock.uccw" (10 chars) becomes "clock", "a.uccw" (6 chars) is kept whole,
            // and ".UCCW" is matched too because the name is lowercased first.
            return if (skinName.length > 7 &&
                skinName.lowercase(Locale.getDefault())
                    .endsWith(".uccw")
            ) {
                skinName.substring(
                    0, skinName.length -
                            5
                )
            } else {
                skinName
            }
        }
    }
}
