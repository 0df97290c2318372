/*
 * Heading row for the add-objects list. Binding casts the holder to
 * AddObjectsFragment.HeadingViewHolder and clears its title, and the item always carries id 0.
 */
package in.obbelio.customwidget.recycler_view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.AddObjectsFragment;

public class HeadingItem extends RecyclerViewItemWithId {


    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AddObjectsFragment.HeadingViewHolder headingHolder = (AddObjectsFragment.HeadingViewHolder) holder;

        headingHolder.titleView.setText(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_add_objects_fragment_heading;
    }

    /**
     * Protected, so only subclasses and classes in this package can create it.
     */
    protected HeadingItem() {
        super(0);
    }
}
