/*
 * A smaller heading row in the add-objects list. It reuses the heading view holder but inflates
 * item_heading_1 and only sets the title text.
 */
package in.obbelio.customwidget.fragments_uccw_new.add_objects.items;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.fragments_uccw_new.add_objects.AddObjectsFragment;

public class SubHeadingItem extends HeadingItem {
    public SubHeadingItem(String text) {
        super(text);
    }

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast needs the adapter to create a HeadingViewHolder for the item_heading_1 layout.
        AddObjectsFragment.HeadingViewHolder holder = (AddObjectsFragment.HeadingViewHolder) viewHolder;
        holder.titleView.setText(title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_heading_1;
    }
}
