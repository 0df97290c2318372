/*
 * Binds a widget's list of externally editable properties to list rows, each showing a checkbox
 * for the editable flag, the property name and the object name. Rows are recycled, and a view
 * holder cached in each row's tag means its child views are looked up only once.
 * togglePropertyEditSetting flips one entry's flag and refreshes the list so the checkbox redraws.
 */
package in.obbelio.customwidget.widget_editor_helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.object.ExternalSkinEditablePropertiesEntry;
import in.obbelio.customwidget.object.OldWidget;

import unnamed.ExternalEntryViewHolder;

public class ExternalSkinEditablePropertiesEntryAdapter extends
		ArrayAdapter<ExternalSkinEditablePropertiesEntry> {

	private final LayoutInflater inflater;

	public ExternalSkinEditablePropertiesEntryAdapter(Context context,
			OldWidget widget) {
		super(context, R.layout.list_item_external_entry,
				widget.getExternalSkinEditableProperties());
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_external_entry,
					parent, false);
		}
		ExternalEntryViewHolder viewHolder = (ExternalEntryViewHolder) convertView
				.getTag();
		// A freshly inflated row has no tag yet, so a holder is created and stored once; recycled
		// rows reuse the one they already carry.
		if (viewHolder == null) {
			viewHolder = new ExternalEntryViewHolder(convertView);
			convertView.setTag(viewHolder);
		}

		ExternalSkinEditablePropertiesEntry externalSkinEditablePropertiesEntry = getItem(position);

		viewHolder.checkBox.setChecked(externalSkinEditablePropertiesEntry
				.isEditable());
		viewHolder.propertyName.setText(externalSkinEditablePropertiesEntry
				.getPropertyName());
		viewHolder.uObjectName.setText(externalSkinEditablePropertiesEntry
				.getUObjectName());

		return convertView;

	}

	public void togglePropertyEditSetting(final int position) {
		// The flag lives in the entry object, not the view; notifyDataSetChanged makes getView
		// read isEditable again and redraw the checkbox.
		getItem(position).setEditable(!getItem(position).isEditable());
		notifyDataSetChanged();
	}

}
