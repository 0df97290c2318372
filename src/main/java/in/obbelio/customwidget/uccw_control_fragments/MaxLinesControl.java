/*
 * Slider row bounded 1 to 20 that writes the chosen maximum line count into the multiline text
 * properties.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.widget.ArrayAdapter;

import in.obbelio.customwidget.EditorActivity;
import in.obbelio.customwidget.controller.ValueSliderControl;

final class MaxLinesControl extends ValueSliderControl {
	final TextObjectMultilinePropertiesFragment fragment;

	MaxLinesControl(TextObjectMultilinePropertiesFragment fragment, String label,
			EditorActivity activity, int currentValue) {
		super(label, activity, currentValue, 1, 20);
		this.fragment = fragment;
	}

	@Override
	public final void onUpdate(Object result) {
		int maxLines = (Integer)result;
		fragment.multilineProperties.setMaxLines(maxLines);
	}

	
	@Override
	public final void onTap() {
		// Reads the value again from the model instead of the constructor snapshot, since it may
		// have changed after the list was built.
		setCurrentValue(fragment.multilineProperties.getMaxLines());
		setAdapter((ArrayAdapter<ListItem>) fragment.getListAdapter());
		
	}
}
