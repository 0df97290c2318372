/*
 * Editor row with option buttons. Binding casts the holder to OptionsViewHolder, which the adapter
 * creates for item_editor_options, then clears its label and icon.
 */
package in.obbelio.customwidget.recycler_view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.obbelio.customwidget.R;

public class OptionsItem extends RecyclerViewItemWithId {


    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NoSummaryViewHolder optionsHolder = (OptionsViewHolder) holder;

        optionsHolder.labelView.setText(null);

        optionsHolder.iconView.setImageResource(0);
        throw null;
    }

    public static class OptionsInfo {
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_editor_options;
    }

    protected OptionsItem() {
        super(0);
    }
}
