/*
 * ArrayAdapter for editor rows built from two layouts: view type 3 gets a title and a
 * SwitchCompat, and every other type gets a title and a text view. getView inflates a row only
 * when no recycled view is passed in. It stores the looked-up children in a ViewHolder tag, so
 * recycled rows skip findViewById. Four view types are declared, and rows may be individually
 * disabled.
 */
package in.obbelio.customwidget.fragments_uccw.editor_controls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import in.obbelio.customwidget.R;

public class ListItemAdapter extends ArrayAdapter {

	@Override
	public int getCount() {
		throw null;
	}

	@Override
	public Object getItem(int position) {
		throw null;
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Returning false makes ListView ask isEnabled for each row instead of treating all rows
		// as clickable.
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		throw null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// With a count of 4, getItemViewType must return only 0 to 3; type 3 selects the switch
		// layout in getView.
		return 4;
	}

	@Override
	public int getItemViewType(int position) {
		throw null;
	}

	@NonNull
	@Override
	public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
		// The inflater comes from the context given to the constructor, so that context must be
		// non-null.
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder viewHolder;
		// ListView hands back only a row of the same view type, so a recycled tag always holds the
		// fields that type filled.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			View rowView;
			// For type 3, textView stays null; for every other type, checkBox stays null. Code
			// reading the holder must match the row type.
			if (getItemViewType(position) == 3) {
				rowView = inflater.inflate(R.layout.list_item_check, parent, false);
				viewHolder.titleView = rowView.findViewById(R.id.item_material_title);
				viewHolder.checkBox = rowView.findViewById(R.id.item_material_checkbox);
			} else {
				rowView = inflater.inflate(R.layout.list_item_with_text, parent, false);
				viewHolder.titleView = rowView.findViewById(R.id.item_material_title);
				viewHolder.textView = rowView.findViewById(R.id.item_material_certain_textView);
			}
			// Tagging the new row lets a later call that receives it as convertView reuse this
			// holder.
			rowView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		throw null;
	}

	public static class ViewHolder {
		/**
		 * Package-private, so only code in this package fills or reads the holder.
		 */
		TextView titleView;
		SwitchCompat checkBox;
		TextView textView;
	}

	protected ListItemAdapter(Context context) {
		// Resource id 0 leaves ArrayAdapter's own inflation unused; getView inflates each row
		// itself.
		super(context, 0);
	}
}
