/*
 * Plainest editor row: binding clears the icon and label of a NoSummaryViewHolder. Its layout id
 * matches no branch in the adapter, so it gets the fallback holder.
 */
package in.obbelio.customwidget.recycler_view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.obbelio.customwidget.R;

public class NoSummaryItem extends RecyclerViewItemWithId {


    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NoSummaryViewHolder summaryHolder = (NoSummaryViewHolder) holder;
        summaryHolder.iconView.setImageResource(0);
        summaryHolder.labelView.setText(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_editor_no_summary;
    }

    protected NoSummaryItem() {
        super(0);
    }
}
