/*
 * Wraps one grid-layout recycler item as an entry of the add-objects list.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.add_objects

import `in`.obbelio.customwidget.recycler_view.RecyclerViewItemWithGridLayout

data class AddObjectAdapterItem(
    val item: RecyclerViewItemWithGridLayout,
)
