/*
 * Row control for choosing the analog clock's hour hand image: result 0 stores the bundled default
 * asset path in the fragment's properties, and any other value launches an image picker.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.widget.ArrayAdapter;

import in.obbelio.customwidget.EditorActivity;
import in.obbelio.customwidget.controller.SingleChoiceControlNew;
import in.obbelio.customwidget.util.AndroidUtils;

import java.util.List;

final class HourHandChoiceControl extends SingleChoiceControlNew {
	final StandardAnalogClockPropertiesFragment fragment;


	HourHandChoiceControl(StandardAnalogClockPropertiesFragment fragment, String label,
			EditorActivity activity, List<Item> choices) {
		super(label, activity, -1, choices);
		this.fragment = fragment;
	}

	@Override
	public final void onUpdate(Object result) {
		int choice = (Integer) result;
		switch (choice) {
		case 0:
			fragment.properties
					.setHourHandImageAddress("assets://defaultAnalogClockHands/hour.png");
			break;
		default:
			// Code 2 must match the hour-hand branch of the fragment's onActivityResult, which
			// copies the picked image and then sets the address.
			AndroidUtils.pickImage(fragment, 2);
			break;

		}

	}

	@Override
	public final void onTap() {
		setAdapter((ArrayAdapter<ListItem>) fragment.getListAdapter());
	}

}
