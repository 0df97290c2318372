/*
 * Creates a hotspot object for the skin, adds it only while the skin has fewer than 15 hotspots,
 * then refreshes the view model's list.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.hotspots

import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkin
import `in`.obbelio.customwidget.uccw_model.new_model.objects.UccwObjectFactory

internal fun addHotspot(viewModel: HotspotsViewModel, skin: UccwSkin) {
    val hotspot = UccwObjectFactory.getHotspot(skin,
        null
    )
    // A skin holds at most 15 hotspots
    if (skin.hotspots.size < 15) {
        skin.objects?.add(hotspot)
    }
    // Runs whether or not a hotspot was added.
    viewModel.hotspots = skin.hotspots
    viewModel.updateItems()
}
