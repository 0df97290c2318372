/*
 * A section title row in the add-objects grid. It uses the heading layout, writes its title into
 * the heading holder's text view and spans the full row, so the items after it start on a new
 * line.
 */
package in.obbelio.customwidget.fragments_uccw_new.add_objects.items;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.AddObjectsFragment;
import in.obbelio.customwidget.recycler_view.RecyclerViewItemWithGridLayout;

public class HeadingItem implements RecyclerViewItemWithGridLayout {

    public String title;

    public HeadingItem(String title) {
        this.title = title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_add_object_heading;
    }

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast requires the adapter to create a HeadingViewHolder for the heading layout; any
        // other holder type throws ClassCastException.
        AddObjectsFragment.HeadingViewHolder headingViewHolder = (AddObjectsFragment.HeadingViewHolder) holder;
        headingViewHolder.titleView.setText(title);
    }

    @Override
    public int getSpanSize(int maxSpan) {
        return maxSpan;
    }
}
