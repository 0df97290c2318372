/*
 * Pairs a list of editor rows with a scroll position, the two values submitItems takes.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object

import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem

data class EditObjectListItemsInfo(
    val items: List<EditorItem>,
    val scrollPosition: Int
)
