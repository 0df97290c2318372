/*
 * Slider row from 0 to 100 that sets the shadow's vertical offset in the fragment's Shadow object,
 * then asks the editor to redraw.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.widget.ArrayAdapter;

import in.obbelio.customwidget.EditorActivity;
import in.obbelio.customwidget.controller.FloatValueSliderControl;

final class ShadowDyControl extends FloatValueSliderControl {
	final ShadowFragment fragment;

	ShadowDyControl(ShadowFragment fragment, String label,
			EditorActivity activity, float currentValue) {
		super(label, activity, currentValue, 0, 100);
		this.fragment = fragment;
	}

	@Override
	public final void onUpdate(Object result) {
		float dy = (Float)result;
		fragment.shadow.setDy(dy);
		// Editing the offset of a zero-radius shadow also sets radius 1: radius 0 with dy 5 gives
		// radius 1, dy 5; other radii stay as they are.
		if(fragment.shadow.getRadius() == 0f)
			fragment.shadow.setRadius(1f);
		fragment.getEditorActivity().invalidateEditorWithCaches(false);
	}

	
	@Override
	public final void onTap() {
		setCurrentValue(fragment.shadow.getDy());
		setAdapter((ArrayAdapter<ListItem>) fragment.getListAdapter());
	}
}
