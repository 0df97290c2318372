/*
 * maxDiagonalSize returns the larger of currentValue and 110% of the skin diagonal, or 1000
 * without metadata; for example, a 300x400 skin gives 550. countNonHotspotObjects counts
 * non-Hotspot children, or 0 when children is null.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.utils

import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkin
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkinMetaData
import `in`.obbelio.customwidget.uccw_model.new_model.objects.Hotspot
import kotlin.math.hypot
import kotlin.math.max

object  UccwSkinUtils{
    fun maxDiagonalSize(meta: UccwSkinMetaData?, currentValue: Int) = meta?.let {
        max(
            currentValue,
            (hypot(
                it.width.toDouble(), it.height.toDouble()
            ) * 1.1F).toInt()
        )
    } ?: 1000

    fun countNonHotspotObjects(uccwSkin: UccwSkin) = uccwSkin.children?.filter { it !is Hotspot }?.size ?: 0
}
