/*
 * Row item whose value is stepped by two buttons. Binding resets the label, icon and value on an
 * IncrementDecrementViewHolder, which the adapter creates for this item's layout.
 */
package in.obbelio.customwidget.recycler_view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.obbelio.customwidget.R;

public class IncrementDecrementItem extends RecyclerViewItemWithId {

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IncrementDecrementViewHolder incrementDecrementHolder = (IncrementDecrementViewHolder) holder;
        incrementDecrementHolder.labelView.setText(null);
        incrementDecrementHolder.iconView.setImageResource(0);
        // Shows the value as the text "0"; setImageResource(0) above clears the icon.
        incrementDecrementHolder.valueText.setText(String.valueOf(0));
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_editor_increment_decrement;
    }

    protected IncrementDecrementItem() {
        super(0);
    }
}
