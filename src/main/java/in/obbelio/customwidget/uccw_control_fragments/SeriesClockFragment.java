/*
 * Edits series-clock properties on top of the text-series property screen. prepareControls runs
 * the superclass setup first and then hides eight text-related controls. addProperties adds the
 * parent's rows, casts the shared properties to SeriesClockProperties, and then appends an AM/PM
 * colour row and an AM/PM length row. If the cast fails, the fragment removes itself before adding
 * either row.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.widget.ArrayAdapter;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.controller.ColorControl;
import in.obbelio.customwidget.controller.ValueControl;
import in.obbelio.customwidget.uccw.new_model.properties.SeriesClockProperties;

import java.util.List;

public class SeriesClockFragment extends TextObjectSeriesPropertiesFragment {

	SeriesClockProperties clockProperties;

	@Override
	public void prepareControls() {
		super.prepareControls();
		// These hide flags are set after super.prepareControls(), so they override anything that
		// setup chose.
		setHideTextProviderSource(true);
		setHideTextMapping(true);
		setHideSecondarySize(true);
		setHidePrefix(true);
		setHideSuffix(true);
		setHideTextCase(true);
		setHideSecondaryTextCase(true);
		setHideTextProvidersettings(true);		
	}
	
	@Override
	public void addProperties(List<ListItem> listItems) {
		super.addProperties(listItems);
		try {
			clockProperties = (SeriesClockProperties) mProperties;
		} catch (ClassCastException e) {
			// On a failed cast the fragment is removed and no clock rows are added.
			getActivity().getSupportFragmentManager().beginTransaction()
					.remove(this).commit();
			return;
		}

		// ClockSeries Properties
		listItems.add(new ColorControl(getString(R.string.ampm_color),
				getEditorActivity(), clockProperties.getColor3()) {

			@Override
			public void onUpdate(Object value) {
				Integer intValue = (Integer) value;
				clockProperties.setColor3(intValue);
				// A colour change invalidates the editor at once, while a length change below only
				// stores the value.
				getEditorActivity().invalidateEditorWithCaches(false);
			}

			@Override
			public void onTap() {
				setCurrentValue(clockProperties.getColor3());
				setAdapter((ArrayAdapter<ListItem>) getListAdapter());
			}
		}.getListItem());

		ValueControl control = new ValueControl(
					getString(R.string.ampm_length), getEditorActivity(),
					clockProperties.getAmpmLength()) {

				@Override
				public void onUpdate(Object value) {
					Integer intValue = (Integer) value;
					clockProperties.setAmpmLength(intValue);
				}

				@Override
				public void onTap() {
					setCurrentValue(clockProperties.getAmpmLength());
					setAdapter((ArrayAdapter<ListItem>) getListAdapter());
				}
			};
		// Sets a lower bound of zero on the control before its row is built.
		control.setMinValue(0);
		listItems.add(control.getListItem());
	}
}
