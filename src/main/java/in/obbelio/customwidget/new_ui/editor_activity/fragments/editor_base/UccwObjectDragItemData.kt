/*
 * Wraps the RecyclerView holder that is being dragged as an ItemData value.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base

import androidx.recyclerview.widget.RecyclerView

class UccwObjectDragItemData(val viewHolder: RecyclerView.ViewHolder, isDrag: Boolean) : ItemData()
