/*
 * Row data for one hotspot type choice, shown by SetHotspotTypeAdapter.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.hotspots

data class SetHotspotItem (
    val title: String,
    val icon: Int,
    val hotspotType: Int,
    val uccwHotspotType: Int,
    val showTouchAnim: Boolean = false
)
