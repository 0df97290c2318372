/*
 * Base for list items carrying a public integer id, set at construction and writable later.
 */
package in.obbelio.customwidget.recycler_view;

public abstract class RecyclerViewItemWithId implements RecyclerViewItem {
    public int itemId;
    public RecyclerViewItemWithId(int itemId) {
        this.itemId = itemId;
    }
}
