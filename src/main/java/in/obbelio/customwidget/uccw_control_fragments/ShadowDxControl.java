/*
 * Slider row from 0 to 100 that sets the shadow's horizontal offset in the fragment's Shadow
 * object, then asks the editor to redraw.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.widget.ArrayAdapter;

import in.obbelio.customwidget.EditorActivity;
import in.obbelio.customwidget.controller.FloatValueSliderControl;

final class ShadowDxControl extends FloatValueSliderControl {
	final ShadowFragment fragment;

	ShadowDxControl(ShadowFragment fragment, String label,
			EditorActivity activity, float currentValue) {
		super(label, activity, currentValue, 0, 100);
		this.fragment = fragment;
	}

	@Override
	public final void onUpdate(Object result) {
		float dx = (Float)result;
		fragment.shadow.setDx(dx);
		// Editing the offset of a zero-radius shadow also sets radius 1: radius 0 with dx 5 gives
		// radius 1, dx 5; other radii stay as they are.
		if(fragment.shadow.getRadius() == 0f)
			fragment.shadow.setRadius(1f);
		fragment.getEditorActivity().invalidateEditorWithCaches(false);
		
	}

	
	@Override
	public final void onTap() {
		setCurrentValue(fragment.shadow.getDx());
		setAdapter((ArrayAdapter<ListItem>) fragment.getListAdapter());
	}
}
