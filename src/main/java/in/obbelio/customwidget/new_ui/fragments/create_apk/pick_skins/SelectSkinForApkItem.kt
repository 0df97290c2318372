/*
 * Pairs an installed skin with a mutable flag saying whether it is selected.
 */
package `in`.obbelio.customwidget.new_ui.fragments.create_apk.pick_skins

import `in`.obbelio.customwidget.new_ui.fragments.installed_skins.InstalledSkinItem

data class SelectSkinForApkItem(
        val installedSkinItem: InstalledSkinItem,
        var isSelected: Boolean)
