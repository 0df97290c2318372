/*
 * Pairs an add-objects list entry with an integer index.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.add_objects

data class AddObjectAdapterItemWithIndex(
    val index: Int,
    val item: AddObjectAdapterItem,
)
