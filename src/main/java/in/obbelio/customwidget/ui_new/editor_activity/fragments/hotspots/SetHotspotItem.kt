/*
 * Immutable row data for the hotspot type chooser, with the touch animation off by default.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.hotspots

import androidx.annotation.DrawableRes

data class SetHotspotItem(
    val title: String,
    @DrawableRes val icon: Int,
    val hotspotType: Int,
    val uccwHotspotType: Int,
    val showTouchAnim: Boolean = false
)
