/*
 * Carries the entries to show and the position to scroll to.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.add_objects

data class AddObjectAdapterItemsInfo(
    val items: List<AddObjectAdapterItem>,
    val scrollPos: Int,
)
