/*
 * Slider row that edits the analog clock scale as a whole percentage from 0 to 500, stored in the
 * model as a fraction.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.widget.ArrayAdapter;

import in.obbelio.customwidget.EditorActivity;
import in.obbelio.customwidget.controller.ValueSliderControl;

final class ScaleSliderControl extends ValueSliderControl {
	final StandardAnalogClockPropertiesFragment fragment;

	ScaleSliderControl(StandardAnalogClockPropertiesFragment fragment, String label,
			EditorActivity activity, int currentValue) {
		super(label, activity, currentValue, 0, 500);
		this.fragment = fragment;
	}

	@Override
	public final void onUpdate(Object result) {
		int scale = (Integer)result;
		// Percent to fraction: 150 becomes 1.5f and 0 becomes 0f; getScalePercent does the reverse
		// with truncation.
		fragment.properties.setScale(scale/100f);
	}

	
	@Override
	public final void onTap() {
		setCurrentValue(fragment.getScalePercent());
		setAdapter((ArrayAdapter<ListItem>) fragment.getListAdapter());
	}
}
