/*
 * Pairs an add-object item with an integer index as one value.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.add_objects

data class AddObjectAdapterItemWithIndex(val index: Int, val item: AddObjectAdapterItem)
