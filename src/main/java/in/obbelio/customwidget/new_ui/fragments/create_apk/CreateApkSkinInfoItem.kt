/*
 * Holds one UccwSkinInfo, and equality follows that value.
 */
package `in`.obbelio.customwidget.new_ui.fragments.create_apk

import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo

data class CreateApkSkinInfoItem (
    val skinInfo: UccwSkinInfo
)
