/*
 * Slider row from 1 up to a caller-supplied maximum that writes the chosen text width into the
 * multiline properties.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.widget.ArrayAdapter;

import in.obbelio.customwidget.EditorActivity;
import in.obbelio.customwidget.controller.ValueSliderControl;

final class TextWidthControl extends ValueSliderControl {
	final TextObjectMultilinePropertiesFragment fragment;
	TextWidthControl(TextObjectMultilinePropertiesFragment fragment, String label,
			EditorActivity activity, int currentValue, int maxValue) {
		super(label, activity, currentValue, 1, maxValue);
		this.fragment = fragment;
	}
	@Override
	public final void onUpdate(Object result) {
		int textWidth = (Integer)result;
		fragment.multilineProperties.setTextWidth(textWidth);
		
	}

	@Override
	public final void onTap() {
		// Refreshes from the model, so reopening the row shows the latest width rather than the
		// value the row was built with.
		setCurrentValue(fragment.multilineProperties.getTextWidth());
		setAdapter((ArrayAdapter<ListItem>) fragment.getListAdapter());
	}

}
