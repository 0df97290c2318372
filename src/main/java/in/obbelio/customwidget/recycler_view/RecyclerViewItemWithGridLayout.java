/*
 * Extends RecyclerViewItem with getSpanSize, which receives the grid's span count.
 */
package in.obbelio.customwidget.recycler_view;

public interface RecyclerViewItemWithGridLayout extends RecyclerViewItem {
   int getSpanSize(int spanCount);
}
