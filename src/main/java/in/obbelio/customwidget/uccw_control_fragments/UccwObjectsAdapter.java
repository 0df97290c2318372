/*
 * Shows skin objects as rows with a name and an options button, recycling row views through a
 * ViewHolder kept in each row's tag. A tap on a row's options button passes that row's position to
 * the listener, if one is set. The adapter can also write the current list order back into each
 * object as its drawing order.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.obbelio.customwidget.R;

import java.util.List;

import unnamed.ViewHolder;

public class UccwObjectsAdapter extends ArrayAdapter<UccwObjectItem>{

	private final LayoutInflater inflater;
	private final List<UccwObjectItem> items;
	
	/**
	 * Package-private; while null, the options buttons get no click handler.
	 */
	SettingsOnClickListener optionsButtonOnClickListener;

	public UccwObjectsAdapter(final Context context, List<UccwObjectItem> items) {
		super(context, R.layout.grids_layer_row, items);

		this.items = items;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public UccwObjectItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so an item's id changes when the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		final UccwObjectItem item = this.getItem(position);

		// A new row is inflated only when no recycled view is given; the holder is stored as its
		// tag for later reuse.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.grids_layer_row, parent,
					false);

			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tvw_grid_layer_name);
			
			viewHolder.optionsButton = convertView.findViewById(R.id.ib_grid_layer_options);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		String text = item.text();
		// A null name is shown as empty text.
		viewHolder.nameView.setText(text != null ? text : "");

		// The handler is set or cleared on every bind, because a recycled row may still carry the
		// handler for another position.
		if(optionsButtonOnClickListener != null){
			viewHolder.optionsButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					optionsButtonOnClickListener.onClick(position);
				}
			});
		}
		else {
			viewHolder.optionsButton.setOnClickListener(null);
		}
		return convertView;

	}
	
	/**
	 * The drawing order becomes the list index: the item at index 0 gets order 0, the next gets 1,
	 * and so on.
	 */
	public void setDrawingOrdersAccordingToObjectPosition() {
		for (int i = 0; i < items.size(); i++) {
			items.get(i).getUccwObject().getProperties().setDrawingOrder(i);
		}
	}
	
	public void setOptionsButtonOnClickListener(
			SettingsOnClickListener optionsButtonOnClickListener) {
		this.optionsButtonOnClickListener = optionsButtonOnClickListener;
	}
}
