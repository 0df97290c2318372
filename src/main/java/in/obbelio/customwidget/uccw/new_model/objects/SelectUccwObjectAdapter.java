/*
 * ListView adapter over a list of selector items in which heading rows and selectable rows share
 * one list. The item type codes drive both enablement and view recycling. getView picks the row
 * layout from isHeading and reuses rows through a ViewHolder stored as the view's tag.
 */
package in.obbelio.customwidget.uccw.new_model.objects;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.obbelio.customwidget.R;

import java.util.List;

public class SelectUccwObjectAdapter extends BaseAdapter {

    @NonNull
    private final LayoutInflater inflater;
    private final List<UccwObjectSelectorItem> items;
    private Context context;

    public SelectUccwObjectAdapter(@NonNull Context context,
                                   List<UccwObjectSelectorItem> items) {
        this.context = context;

        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UccwObjectSelectorItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled for each row, so only items of type 1 can
        // be selected.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItem(position).getType() == 1;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType returns item types directly, so every item type must lie between 0 and 2
        // for view recycling to work.
        return 3;
    }

    @Override
    @Nullable
    public View getView(int position, @Nullable View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final UccwObjectSelectorItem item = getItem(position);
        if (convertView == null) {
            holder = new ViewHolder();
            // The layout is chosen from isHeading rather than from the type code. Recycled views
            // are handed back by type code, so the two must agree for a reused row to have the
            // right layout.
            if (item.isHeading()) {
                convertView = inflater.inflate(R.layout.list_heading,
                        parent, false);
            } else {
                convertView = inflater.inflate(R.layout.simple_list,
                        parent, false);
            }
            // Both layouts need a TextView with the id text1, or holder.text is null.
            holder.text = (TextView) convertView.findViewById(R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Null item text shows as an empty string, so a recycled row never keeps its previous
        // text.
        holder.text.setText(item.getText()!=null ? item.getText() : "");
        return convertView;
    }

    static final class ViewHolder {
        TextView text;
    }
}
