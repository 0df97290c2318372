/*
 * Color picker row that writes the chosen color into the fragment's shared Shadow object and then
 * asks the editor to redraw.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.widget.ArrayAdapter;

import in.obbelio.customwidget.EditorActivity;
import in.obbelio.customwidget.controller.ColorControl;

final class ShadowColorControl extends ColorControl {
	final ShadowFragment fragment;
	ShadowColorControl(ShadowFragment fragment, String label,
			EditorActivity activity, int currentValue) {
		super(label, activity, currentValue);
		this.fragment = fragment;
	}

	@Override
	public final void onUpdate(Object result) {
		int color = (Integer)result;
		fragment.shadow.setColor(color);
		fragment.getEditorActivity().invalidateEditorWithCaches(false);
	}

	@Override
	public final void onTap() {
		// Seeds the picker from the current shadow color, not the value captured when the row was
		// built.
		setCurrentValue(fragment.shadow.getColor());
		setAdapter((ArrayAdapter<ListItem>) fragment.getListAdapter());
	}
}
