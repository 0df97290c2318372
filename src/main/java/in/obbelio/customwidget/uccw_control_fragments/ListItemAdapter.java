/*
 * Draws ListItem rows from one layout resource, filling a primary and a secondary TextView through
 * a ViewHolder kept in the view's tag. Separator rows are disabled for clicks. The view types
 * split rows into separator, secondary-text and plain kinds, so ListView recycles views only among
 * rows of the same kind. The adapter keeps its own reference to the item list, and getCount and
 * getItem read that list directly.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.obbelio.customwidget.R;

import java.util.List;

import unnamed.ViewHolder;

public class ListItemAdapter extends ArrayAdapter<ListItem> {

	private static final int SECONDARY_TEXT_VIEW_TYPE = 0;

	private static final int NORMAL_VIEW_TYPE = 1;

	private static final int SEPARATOR_TYPE = 2;
	
	private final List<ListItem> items;
	private final LayoutInflater inflater;
	private final int layoutResource;

	public ListItemAdapter(final Context context, final List<ListItem> items, int layoutResource) {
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
		return position;
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Returning false makes ListView ask isEnabled for each row, which is how separators
		// become unclickable.
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return !getItem(position).isSeparator();
	}

	@Override
	public int getItemViewType(int position) {
		// A null item falls back to the secondary-text type.
		int viewType = SECONDARY_TEXT_VIEW_TYPE;
		ListItem item = getItem(position);
		if (item != null) {
			if (item.isSeparator()) {
				viewType = SEPARATOR_TYPE;
			} else {
				viewType = item.hasSecondaryText() ? SECONDARY_TEXT_VIEW_TYPE : NORMAL_VIEW_TYPE;
			}
		}
		return viewType;
	}

	@Override
	public int getViewTypeCount() {
		// Must cover every type constant, 0 through 2, or ListView's recycler would reject the
		// types.
		return 3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItem item = getItem(position);
		ViewHolder holder;

		// Every type uses the same layout, so a recycled view always has both text1 and text2.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(layoutResource, parent, false);
			holder.text1 = (TextView) convertView.findViewById(R.id.text1);
			holder.text2 = (TextView) convertView.findViewById(R.id.text2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.text1.setText((item.text() != null) ? item.text() : "");
		
		// Reset first, because a recycled view may still show the text or colour of an earlier
		// row.
		holder.text2.setText("");
		holder.text2.setBackgroundColor(Color.TRANSPARENT);
		
		if (item.isSeparator()){
		} else if(item.hasSecondaryText()){
			holder.text2.setText(item.text2());
		} 
		
		// A coloured item shows its colour as the background of text2, even when that text is
		// empty.
		if (item.isColor()){
			holder.text2.setBackgroundColor(item.color());
		}
		
		return convertView;
	}
}
