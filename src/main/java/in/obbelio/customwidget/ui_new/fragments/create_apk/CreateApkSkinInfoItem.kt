package `in`.obbelio.customwidget.ui_new.fragments.create_apk

import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo

/**
 * Wraps one skin info as an item for the skin list.
 */
data class CreateApkSkinInfoItem(
    val skinInfo: UccwSkinInfo
)
