/*
 * A text-summary item that binds through TextSummaryItem and uses its own layout. The adapter
 * creates a TextSummaryViewHolder for that layout, so the cast below holds.
 */
package in.obbelio.customwidget.recycler_view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.obbelio.customwidget.R;

public class ColorSummaryItem extends TextSummaryItem {

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.bindViewHolder(holder, position);
        TextSummaryViewHolder summaryHolder = (TextSummaryViewHolder) holder;
        // Color 0 is fully transparent, so this clears any background left on a recycled summary
        // view.
        summaryHolder.summaryText.setBackgroundColor(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_editor_color_summary;
    }
}
