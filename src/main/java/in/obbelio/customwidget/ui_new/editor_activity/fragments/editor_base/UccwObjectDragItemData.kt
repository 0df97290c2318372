/*
 * Carries the view holder being dragged. isUpwards is a plain constructor parameter, not a
 * property, so it is not kept.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base

import androidx.recyclerview.widget.RecyclerView

class UccwObjectDragItemData(
        val viewHolder: RecyclerView.ViewHolder,
        isUpwards: Boolean
) : ItemData()
