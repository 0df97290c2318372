/*
 * Supplies a list adapter that shows each item's title as one row, reusing row views through a
 * holder kept in the view tag.
 */
package in.obbelio.customwidget.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import in.obbelio.customwidget.R;

public class ChoiceAlertDialog {
    /**
     * Count, items and ids come from the public items list rather than the superclass's storage;
     * the resource id 0 passed to super is not used by getView, which inflates its own layout.
     */
    public static class SingleChoiceControlNewAdapter extends ArrayAdapter {

        @NonNull
        public List<SingleChoiceControlNew.Item> items;
        @NonNull
        public LayoutInflater inflater;

        public int getCount() {
            return items.size();
        }

        public Object getItem(int i) {
            return items.get(i);
        }

        public long getItemId(int i) {
            // The position serves as the id, so an id matches an item only while the list order
            // stays unchanged.
            return i;
        }

        public static class ViewHolder {
            public TextView label;
        }

        protected SingleChoiceControlNewAdapter(Context context) {
            super(context,0);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            SingleChoiceControlNew.Item item = items.get(position);

            View rowView;
            ViewHolder viewHolder;

            // With no recycled row, one is inflated and its TextView cached in the tag; a recycled
            // row reuses the cached TextView.
            if (convertView == null) {

                // inflate the layout
                viewHolder = new ViewHolder();
                rowView = inflater.inflate(R.layout.item_choice, parent, false);

                // well set up the ViewHolder
                viewHolder.label = (TextView) rowView.findViewById(R.id.textView);

                // store the holder with the view.
                rowView.setTag(viewHolder);

            } else {
                // reuse the old view
                rowView = convertView;
                viewHolder = (ViewHolder) rowView.getTag();
            }

            // A null title shows as empty text, which also clears the old title on a recycled row.
            viewHolder.label.setText(item.title != null ? item.title : "");
            return rowView;
        }
    }
}
