/*
 * Feeds a single-choice list with the enabled objects of an OldWidget. Each row shows the object's
 * name in a checked row. A row is checked only when its id equals the widget's id of the object
 * being edited. Rows are recycled through a holder kept in the view tag, and item ids come from
 * the objects' own ids rather than from positions.
 */
package in.obbelio.customwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import in.obbelio.customwidget.object.ObjectInfo;
import in.obbelio.customwidget.object.OldWidget;

import java.util.ArrayList;

import unnamed.CheckedItemHolder;

public class SelectObjectAdapter extends ArrayAdapter<ObjectInfo> {
	
	private final ArrayList<ObjectInfo> objects;
	private final LayoutInflater inflater;
	private OldWidget widget;

	public SelectObjectAdapter(final Context context, OldWidget widget) {
		super(context, android.R.layout.simple_list_item_single_choice, widget.getEnabledObjectsInfo());
		this.widget = widget;
		this.objects = widget.getEnabledObjectsInfo();
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return objects.size();
	}
	
	@Override
	public ObjectInfo getItem(final int position) {
		return objects.get(position);
	}
	
	@Override
	public long getItemId(final int position) {
		// Returns the object's own id, not the position, so an object with id 7 at position 0
		// reports 7.
		final ObjectInfo item = getItem(position);
		return item.getId();
	}
	
	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		final CheckedItemHolder holder;
		final View itemView;
		
		if (convertView == null) {
			itemView = inflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false);
			holder = new CheckedItemHolder();
			holder.checkedTextView = (CheckedTextView)itemView.findViewById(android.R.id.text1);
			// Storing the holder in the tag lets recycled rows in the else branch skip the
			// findViewById lookup.
			itemView.setTag(holder);
		}
		else {
			holder = (CheckedItemHolder)convertView.getTag();
			itemView = convertView;
		}
		
		final ObjectInfo item = getItem(position);
		// The checked state is set explicitly both ways because a recycled row may still carry the
		// state of the object it showed before.
		holder.checkedTextView.setText(item.getName());
		// only the object currently being edited is shown as selected
		if (item.getId() == widget.getIdOfObjectBeingEdited())
			holder.checkedTextView.setChecked(true);
		else
			holder.checkedTextView.setChecked(false);
			
		return itemView;
	}

}
