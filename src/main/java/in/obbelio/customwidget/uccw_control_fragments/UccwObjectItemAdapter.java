/*
 * Array adapter that renders UccwObjectItem rows. Each row gets a two-line or one-line layout
 * depending on whether the item has secondary text. Separators are reported as disabled. Views are
 * reused through an ObjectItemViewHolder stored in each row's tag.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import unnamed.ObjectItemViewHolder;

public class UccwObjectItemAdapter extends ArrayAdapter<UccwObjectItem>
{
    /**
     * getCount and getItem read this list directly rather than through ArrayAdapter's own
     * accessors.
     */
    private final List<UccwObjectItem> items;
    private final LayoutInflater inflater;
    
    public UccwObjectItemAdapter(final Context context, final List<UccwObjectItem> items) {
        super(context, 2130903118, items);
        this.items = items;
        // The inflater comes from the context's layout inflater service and is used only by
        // getView.
        this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
    }
    
    public int getCount() {
        return this.items.size();
    }
    
    public UccwObjectItem getItem(final int n) {
        return this.items.get(n);
    }
    
    public long getItemId(final int n) {
        return n;
    }
    
    /**
     * Returning false makes the list view ask isEnabled for each row instead of treating all rows
     * as enabled.
     */
    public boolean areAllItemsEnabled() {
        return false;
    }
    
    public boolean isEnabled(final int n) {
        return !this.getItem(n).isSeparator();
    }
    
    /**
     * There are three view types, matching getViewTypeCount: separators are 2, items with
     * secondary text are 0, and the rest are 1. This keeps a recycled view of one layout from
     * being given to a row that needs the other.
     */
    public int getItemViewType(final int n) {
        int n2;
        if (this.getItem(n).isSeparator()) {
            n2 = 2;
        }
        else if (this.getItem(n).hasSecondaryText()) {
            n2 = 0;
        }
        else {
            n2 = 1;
        }
        return n2;
    }
    
    public int getViewTypeCount() {
        return 3;
    }
    
    public View getView(final int n, final View view, final ViewGroup viewGroup) {
        final UccwObjectItem item = this.getItem(n);
        ObjectItemViewHolder holder;
        View inflate;
        // A new row inflates the two-line layout when the item has secondary text, and otherwise
        // the one-line layout, where only primaryText is set.
        if (view == null) {
            holder = new ObjectItemViewHolder((byte)0);
            if (item.hasSecondaryText()) {
                inflate = this.inflater.inflate(2130903118, viewGroup, false);
                holder.primaryText = (TextView)inflate.findViewById(2131427551);
                holder.secondaryText = (TextView)inflate.findViewById(2131427554);
            }
            else {
                inflate = this.inflater.inflate(2130903124, viewGroup, false);
                holder.primaryText = (TextView)inflate.findViewById(2131427551);
            }
            inflate.setTag(holder);
        }
        else {
            // A recycled view has the same view type as this row, so the holder in its tag fits
            // the layout this item needs.
            holder = (ObjectItemViewHolder)view.getTag();
            inflate = view;
        }
        // Null text is shown as empty so that a recycled row does not keep the previous item's
        // text.
        if (item.text() != null) {
            holder.primaryText.setText(item.text());
        }
        else {
            holder.primaryText.setText("");
        }
        // secondaryText is written only for non-separator items with secondary text; for those
        // items the holder's field was set when the view was inflated.
        if (!item.isSeparator() && item.hasSecondaryText()) {
            holder.secondaryText.setText(item.text2());
        }
        return inflate;
    }
}
