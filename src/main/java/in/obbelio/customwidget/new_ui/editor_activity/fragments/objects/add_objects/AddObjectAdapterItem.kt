/*
 * Wraps one grid-layout recycler item, so the list adapter can diff it by equality.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.add_objects

import `in`.obbelio.customwidget.recycler_view.RecyclerViewItemWithGridLayout

data class AddObjectAdapterItem(val item: RecyclerViewItemWithGridLayout)
