package in.obbelio.customwidget.recycler_view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.obbelio.customwidget.R;

/**
 * Binding clears the icon, label and summary text. ColorSummaryItem extends this class with its
 * own layout.
 */
public class TextSummaryItem extends RecyclerViewItemWithId {

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextSummaryViewHolder holder2 = (TextSummaryViewHolder) holder;
        holder2.iconView.setImageResource(0);
        holder2.labelView.setText(null);
        holder2.summaryText.setText(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_editor_text_summary;
    }

    protected TextSummaryItem() {
        super(0);
    }
}
