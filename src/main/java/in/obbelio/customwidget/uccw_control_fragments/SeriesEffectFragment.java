/*
 * Builds the editor list for a series effect: left and right series lengths, a style choice and a
 * border radius. The caller must call setSeriesEffectProperties before the list is built. Each row
 * reads its starting value from that object and writes edits straight back into it. The action bar
 * title is set when the view is created.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.controller.SingleChoiceControlNew;
import in.obbelio.customwidget.controller.ValueControl;
import in.obbelio.customwidget.controller.ValueSliderControl;
import in.obbelio.customwidget.uccw.new_model.series_effects.SeriesEffectProperties;

import java.util.ArrayList;
import java.util.List;

public class SeriesEffectFragment extends EditorActivityListFragment {

	/**
	 * Stays null until setSeriesEffectProperties is called; onGetAdapter reads it without a null
	 * check.
	 */
	SeriesEffectProperties effectProperties;

	public void setSeriesEffectProperties(SeriesEffectProperties properties) {
		effectProperties = properties;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getEditorActivity().setActionBarTitle(getString(R.string.series_text));

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public ListAdapter onGetAdapter() {
		List<ListItem> listItems = new ArrayList<ListItem>();

		ValueControl controlLeft = new ValueControl(
				getString(R.string.series_length_left), getEditorActivity(),
				effectProperties.getLeftSeriesLength()) {

			@Override
			public void onUpdate(Object value) {
				Integer intValue = (Integer) value;
				effectProperties.setLeftSeriesLength(intValue);
			}

			@Override
			public void onTap() {
				setCurrentValue(effectProperties.getLeftSeriesLength());
				setAdapter((ArrayAdapter<ListItem>) getListAdapter());
			}
		};
		// Both length controls take a minimum of zero, so neither side can be set to a negative
		// length.
		controlLeft.setMinValue(0);
		listItems.add(controlLeft.getListItem());

		ValueControl controlRight = new ValueControl(
				getString(R.string.series_length_right), getEditorActivity(),
				effectProperties.getRightSeriesLength()) {

			@Override
			public void onUpdate(Object value) {
				Integer intValue = (Integer) value;
				effectProperties.setRightSeriesLength(intValue);
			}

			@Override
			public void onTap() {
				setCurrentValue(effectProperties.getRightSeriesLength());
				setAdapter((ArrayAdapter<ListItem>) getListAdapter());
			}
		};
		controlRight.setMinValue(0);
		listItems.add(controlRight.getListItem());

		// Style choices: ids 0, 1 and 2
		List<SingleChoiceControlNew.Item> styleItems = new ArrayList<SingleChoiceControlNew.Item>();
		// The labels are looked up by numeric resource ids rather than by R constants; the stored
		// style value is the item id 0, 1 or 2.
		styleItems.add(new SingleChoiceControlNew.Item(0, getActivity()
				.getString(2131558745)));
		styleItems.add(new SingleChoiceControlNew.Item(1, getActivity()
				.getString(2131558466)));
		styleItems.add(new SingleChoiceControlNew.Item(2, getActivity()
				.getString(2131558503)));

		listItems.add(new SingleChoiceControlNew(
				getString(R.string.progress_style),
				getEditorActivity(), effectProperties.getStyle(),
				styleItems) {

			@Override
			public void onUpdate(Object value) {
				Integer intValue = (Integer) value;
				effectProperties.setStyle(intValue);
			}

			@Override
			public void onTap() {
				setCurrentValue(effectProperties.getStyle());
				setAdapter((ArrayAdapter<ListItem>) getListAdapter());
			}
		}.getListItem());

		// The radius slider starts at 1, unlike the size sliders elsewhere, which start at 0; its
		// maximum comes from getMaxDimension for the current radius.
		listItems.add(new ValueSliderControl(
				getString(R.string.border_radius), getEditorActivity(),
				effectProperties.getRadius(), 1, getEditorActivity()
						.getMaxDimension(effectProperties.getRadius())) {

			@Override
			public void onUpdate(Object value) {
				Integer intValue = (Integer) value;
				effectProperties.setRadius(intValue);
			}

			@Override
			public void onTap() {
				setCurrentValue(effectProperties.getRadius());
				setAdapter((ArrayAdapter<ListItem>) getListAdapter());
			}

		}.getListItem());
		
		return new ListItemAdapter(getActivity(), listItems,
				R.layout.row_typeface_select);

	}
}
