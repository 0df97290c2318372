/*
 * Adapts a caller-supplied list of ObjectInfo to rows of named_object_list_item that show only
 * each object's name, with no checked state. Like SelectObjectAdapter, it recycles rows through a
 * holder kept in the view tag and reports each object's id as the item id.
 */
package in.obbelio.customwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.obbelio.customwidget.object.ObjectInfo;

import java.util.ArrayList;

import unnamed.TextItemHolder;

public class SelectObjectAdapterForNewInterface extends ArrayAdapter<ObjectInfo> {
	
	private final ArrayList<ObjectInfo> objects;
	private final LayoutInflater inflater;

	public SelectObjectAdapterForNewInterface(final Context context, ArrayList<ObjectInfo> objects) {
		super(context, R.layout.named_object_list_item, objects);
		
		this.objects = objects;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		// The count is read from the constructor's list on every call, so it follows that list's
		// current size.
		return objects.size();
	}
	
	@Override
	public ObjectInfo getItem(final int position) {
		return objects.get(position);
	}
	
	@Override
	public long getItemId(final int position) {
		final ObjectInfo item = getItem(position);
		return item.getId();
	}
	
	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		final TextItemHolder holder;
		final View itemView;
		
		if (convertView == null) {
			itemView = inflater.inflate(R.layout.named_object_list_item, parent, false);
			holder = new TextItemHolder();
			// The text view is found by a raw resource id once per inflated row, and the holder
			// caches it so recycled rows reuse it.
			holder.textView = (TextView)itemView.findViewById(2131165255);
			itemView.setTag(holder);
		}
		else {
			holder = (TextItemHolder)convertView.getTag();
			itemView = convertView;
		}
		
		final ObjectInfo item = getItem(position);
		holder.textView.setText(item.getName());
			
		return itemView;
	}

}
