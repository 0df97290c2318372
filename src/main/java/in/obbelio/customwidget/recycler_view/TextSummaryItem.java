/*
 * Editor row with a text summary: binding clears the icon, label and summary text on a
 * TextSummaryViewHolder. ColorSummaryItem extends it and changes only the layout and the summary
 * background.
 */
package in.obbelio.customwidget.recycler_view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.obbelio.customwidget.R;

public class TextSummaryItem extends RecyclerViewItemWithId {

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextSummaryViewHolder summaryHolder = (TextSummaryViewHolder) holder;
        summaryHolder.iconView.setImageResource(0);
        summaryHolder.labelView.setText(null);
        summaryHolder.summaryText.setText(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_editor_text_summary;
    }

    protected TextSummaryItem() {
        super(0);
    }
}
