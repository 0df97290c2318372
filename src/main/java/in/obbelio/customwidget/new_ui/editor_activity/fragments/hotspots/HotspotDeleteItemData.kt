/*
 * Stateless singleton ItemData, so every reference is one shared instance.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.hotspots

import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData

object HotspotDeleteItemData : ItemData()
