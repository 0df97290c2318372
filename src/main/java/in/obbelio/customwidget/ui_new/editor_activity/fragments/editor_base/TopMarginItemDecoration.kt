/*
 * RecyclerView calls getItemOffsets for each child. Only the row at adapter position 0 gets a top
 * inset, so the margin sits above the first row and scrolls with it.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [topMargin] pixels above the first row of the list.
 */
class TopMarginItemDecoration(private val topMargin: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A view being removed reports NO_POSITION (-1), which never equals 0, so it gets no
        // margin.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = topMargin
        }
    }
}
