/*
 * Binds a list of ListItem rows to views for a ListView. Switch items get a switch layout and all
 * other items get the caller's layout, and views are reused through a ViewHolder stored in each
 * row's tag. The item types decide which rows are enabled, which view type a row recycles under,
 * and whether the summary shows text or a color swatch. Toggling a switch calls the item's
 * click().
 */
package in.obbelio.customwidget.fragments_uccw;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import in.obbelio.customwidget.R;

import java.util.List;

public class ListItemAdapter extends ArrayAdapter<ListItem> {

    @NonNull
    private final List<ListItem> items;
    @NonNull
    private final LayoutInflater inflater;

    private final int layoutResource;

    public ListItemAdapter(@NonNull Context context, @NonNull List<ListItem> items, int layoutResource) {
        super(context, layoutResource, items);
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layoutResource = layoutResource;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Separators are the only disabled rows, which is why areAllItemsEnabled reports false.
        return !getItem(position).isSeparator();
    }

    @Override
    public int getItemViewType(int position) {
        // Because text rows carry the TEXT_WITH_SUMMARY type, the view types come out crossed. A
        // text row maps to TEXT, and a color row (hasSummary false, not a switch) maps to
        // TEXT_WITH_SUMMARY. A switch row maps to SWITCH and a separator to SEPERATOR.
        ListItem item = getItem(position);
        if (item != null) {
            if (item.isSeparator()) {
                return ListItem.SEPERATOR;
            } else if (!item.hasSummary()) {
                return (item.isSwitch()) ? ListItem.SWITCH : ListItem.TEXT_WITH_SUMMARY;
            }
        }
        return ListItem.TEXT;
    }

    @Override
    public int getViewTypeCount() {
        return 5;
    }

    @Override
    @NonNull
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            // Only switch rows use the switch layout, which has no summary view; distinct view
            // types keep recycled switch rows apart from the others.
            if (getItemViewType(position) == ListItem.SWITCH) {
                convertView = inflater.inflate(R.layout.list_with_switch, parent, false);
                holder.title = ((TextView) convertView.findViewById(R.id.text1));
                holder.checkBox = ((CheckBox) convertView.findViewById(R.id.checkBox));
            } else {
                convertView = inflater.inflate(layoutResource, parent, false);
                holder.title = ((TextView) convertView.findViewById(R.id.text1));
                holder.summary = ((TextView) convertView.findViewById(R.id.text2));
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ListItem item = this.getItem(position);

        holder.title.setText((item.text() != null) ? item.text() : "");

        // A recycled row may still hold a previous item's summary text or swatch color, so both
        // are reset before binding.
        if (holder.summary != null) {
            holder.summary.setText("");
            holder.summary.setBackgroundColor(Color.TRANSPARENT);
        }



        if (!item.isSeparator()) {
            if (item.hasSummary()) {
                holder.summary.setText(item.summary());
            }
        }

        // Color rows show their color as the summary view's background.
        if (item.isColor()) {
            holder.summary.setBackgroundColor(item.color());
        }

        if (item.isSwitch()) {
            // The old listener is cleared before setChecked, so restoring the saved state does not
            // fire a click through a listener bound to a previously shown item.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(item.isSelected());
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.click();
                }
            });
        }

        return convertView;
    }

    static final class ViewHolder {
        TextView title, summary;
        CheckBox checkBox;
    }
}
