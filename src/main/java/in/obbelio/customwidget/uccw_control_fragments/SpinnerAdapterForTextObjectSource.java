/*
 * Adapter that shows a list of choice Items as spinner rows, each showing the item's label. Rows
 * are inflated once and recycled, with an ItemHolder in the view tag caching the text view.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.controller.SingleChoiceControlNew.Item;

import java.util.List;

public class SpinnerAdapterForTextObjectSource extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference, so later changes to the caller's list show up in getCount and getView.
	 */
	private List<Item> items;
	private final LayoutInflater inflater;

	public SpinnerAdapterForTextObjectSource(Context context,
			List<Item> items) {
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Item item = (Item) getItem(position);
		ItemHolder holder;

		// A fresh row is inflated and its holder attached; a recycled row already carries the
		// holder, saving a findViewById per call.
		if (convertView == null) {
			holder = new ItemHolder();

			convertView = inflater.inflate(R.layout.spinner_item, parent, false);
			holder.text = (TextView) convertView.findViewById(R.id.spinner_item_dropdown_text);

			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}

		// A null label is shown as empty text.
		String label = item.getLabel() == null ? "" : item.getLabel();

		holder.text.setText(label);

		return convertView;
	}
}
