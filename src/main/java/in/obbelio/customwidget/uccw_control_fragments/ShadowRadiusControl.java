/*
 * Slider row from 0 to 20 that sets the shadow radius in the fragment's Shadow object and asks the
 * editor to redraw.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.widget.ArrayAdapter;

import in.obbelio.customwidget.EditorActivity;
import in.obbelio.customwidget.controller.FloatValueSliderControl;

final class ShadowRadiusControl extends FloatValueSliderControl {
	final ShadowFragment fragment;

	ShadowRadiusControl(ShadowFragment fragment, String label,
			EditorActivity activity, float currentValue) {
		super(label, activity, currentValue, 0, 20);

		this.fragment = fragment;
	}

	@Override
	public final void onUpdate(Object result) {
		float radius = (Float)result;
		fragment.shadow.setRadius(radius);
		fragment.getEditorActivity().invalidateEditorWithCaches(false);
	}

	
	@Override
	public final void onTap() {
		// Reloads the radius from the model, which the dx and dy controls may have raised from 0
		// to 1 since the row was built.
		setCurrentValue(fragment.shadow.getRadius());
		setAdapter((ArrayAdapter<ListItem>) fragment.getListAdapter());
	}
}
