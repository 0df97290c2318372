package in.obbelio.customwidget.fragments_uccw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.controller.SingleChoiceControlNew;

import java.util.List;

/**
 * Spinner adapter over SingleChoiceControlNew items that shows each item's title in a spinner_item
 * row.
 */
public class SpinnerAdapterForTextObjectSource extends BaseAdapter {

    public static class ViewHolder {
        public TextView label;
    }

    /**
     * Must be non-null, because getCount and getItem read it directly; an out-of-range position
     * throws from List.get.
     */
    public List<SingleChoiceControlNew.Item> items;

    @NonNull
    public final LayoutInflater inflater;

    public SpinnerAdapterForTextObjectSource(@NonNull Context context, List<SingleChoiceControlNew.Item> items) {
        this.items = items;
        // Fetched once here and reused for every row this adapter inflates.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Nullable
    @Override
    public View getView(int position, @Nullable View convertView, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unneccessary calls to findViewById() on each row.
        ViewHolder holder;

        // When convertView is null, a new view needs to be inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.spinner_item, parent, false);
            holder.label = convertView.findViewById(R.id.item_material_title);

            // The tag can be any Object, this just happens to be the ViewHolder.
            convertView.setTag(holder);
        } else {
            // Recycled rows come from the branch above, so each one already carries a ViewHolder
            // tag.
            holder = (ViewHolder) convertView.getTag();
        }

        // Populate the row with the item's data.
        SingleChoiceControlNew.Item item = (SingleChoiceControlNew.Item) getItem(position);
        holder.label.setText(item.title == null ? "" : item.title); // Shouldn't be null, but who knows...

        return convertView;
    }
}
