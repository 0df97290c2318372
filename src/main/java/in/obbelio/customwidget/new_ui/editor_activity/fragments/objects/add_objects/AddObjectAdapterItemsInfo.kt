/*
 * Holds the add-object items to show, together with a required scroll position.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.add_objects

data class AddObjectAdapterItemsInfo(val items : List<AddObjectAdapterItem>,
                                     val scrollPos: Int)
