/*
 * Holds the items for the objects list and a row to pulse after they are shown; -1 means no row.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects

import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem

data class ObjectsFragmentItemsInfo(
    val items: List<EditorItem>,
    val scrollPos: Int = -1
)
