/*
 * Sizing and counting helpers for skins. One derives a size from the widget's diagonal, and the
 * other counts objects that are not hotspots.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.utils

import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkin
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkinMetaData
import `in`.obbelio.customwidget.uccw_model.new_model.objects.Hotspot
import kotlin.math.hypot

object UccwSkinUtils {

    fun getRequiredSize(
        uccwSkinWidgetData: UccwSkinMetaData?,
        minOuterSize: Int
    ) =
        if (uccwSkinWidgetData != null) {
            // The size is the diagonal plus 10 percent, but never below minOuterSize. For 300 by
            // 400 the diagonal is 500, which becomes 550, while null metadata gives 1000.
            maxOf(
                minOuterSize,
                (hypot(
                    uccwSkinWidgetData.width.toDouble(),
                    uccwSkinWidgetData.height.toDouble()
                ) * 1.1f).toInt()
            )
        } else {
            1000
        }

    /**
     * A null object list counts as 0.
     */
    fun countNonHotspotObjects(uccwSkin: UccwSkin) = uccwSkin.objects
        ?.filter { it !is Hotspot }?.size ?: 0
}
