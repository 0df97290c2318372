/*
 * Draws hotspot rows, each with a text label and a settings button, reusing recycled views through
 * a HotspotViewHolder in the tag. A settings click is reported by row position to the listener set
 * with setSettingsButtonOnClickListener.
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

import unnamed.HotspotViewHolder;

public class HotspotsListAdapter extends ArrayAdapter<UccwObjectItem> {

	private final List<UccwObjectItem> items;
	private final LayoutInflater inflater;

	/**
	 * While this is null, settings buttons get no click handler.
	 */
	SettingsOnClickListener settingsClickListener;
	
	public HotspotsListAdapter(Context context, List<UccwObjectItem> list) {

		super(context, R.layout.list_row_hotspot, list);

		this.items = list;

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HotspotViewHolder holder;

		UccwObjectItem item = getItem(position);

		if (convertView == null) {
			holder = new HotspotViewHolder();
			convertView = inflater.inflate(R.layout.list_row_hotspot, parent, false);

			holder.textView = (TextView) convertView.findViewById(R.id.add_item_text);
			holder.settingsButton =  convertView.findViewById(R.id.action_settings);

			convertView.setTag(holder);

		} else {
			holder = (HotspotViewHolder) convertView.getTag();
		}

		// Null text becomes an empty string, so a recycled row doesn't keep its old label.
		holder.textView.setText(item.text() != null ? item.text() : "");
		
		if (settingsClickListener != null) {
			// The handler is rebound on every call because a recycled view still holds the handler
			// for its old position. The final position parameter is captured for that row.
			holder.settingsButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					settingsClickListener.onClick(position);
				}
			});
		} else {
			// Clear any handler left on a recycled view when no listener is set.
			holder.settingsButton.setOnClickListener(null);
		}
		

		return convertView;
	}

	/**
	 * Only rows drawn after this call pick up the new listener; rows already on screen keep their
	 * handler until they are drawn again.
	 */
	public void setSettingsButtonOnClickListener(SettingsOnClickListener listener) {
		this.settingsClickListener = listener;
	}
}
