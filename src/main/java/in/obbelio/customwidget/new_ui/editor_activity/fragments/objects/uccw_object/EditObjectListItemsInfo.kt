/*
 * Carries the rows to show together with the scroll position to apply when they are submitted.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object

import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.EditorItem

data class EditObjectListItemsInfo(
    val items: List<EditorItem>,
    val scrollPosition: Int,
)
