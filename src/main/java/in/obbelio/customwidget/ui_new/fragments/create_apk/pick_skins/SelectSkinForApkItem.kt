/*
 * Pairs an installed skin with a mutable flag that marks whether it is chosen for the APK.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_apk.pick_skins

import `in`.obbelio.customwidget.ui_new.fragments.installed_skins.InstalledSkinItem

data class SelectSkinForApkItem(
    val installedSkinItem: InstalledSkinItem,
    var isSelected: Boolean
)
