/*
 * A marker item with no data of its own, one shared instance.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.hotspots

import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData

object HotspotDeleteItemData : ItemData()
