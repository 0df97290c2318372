/*
 * Lists custom text options for a calendar item and handles the results of the screens those
 * options start. Clicking the single choice shows the options from Utility.getCustomTextOptions
 * with a CustomTextOptionListener, but only when the object under edit is a CalendarItemObject.
 * onActivityResult then either stores a chosen or created file path on that object or refreshes
 * the widget, depending on the request code.
 */
package in.obbelio.customwidget.new_fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.WidgetEditorActivityNewInterface;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CalendarItemObject;
import in.obbelio.customwidget.object.Objectable;
import in.obbelio.utility.Utility;

import unnamed.CustomTextOptionListener;

public class CustomTextFormatOptionsFragment extends WidgetEditorListFragment {

	@Override
	protected String[] getListChoices() {
		return new String[] { this.getString(R.string.customTextFile) };
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		WidgetEditorActivityNewInterface activity = ((WidgetEditorActivityNewInterface) this
				.getActivity());

		Objectable objectUnderEdit = activity.getWidget().getObjectUnderEdit();
		// For any other type of object under edit, the click does nothing.
		if (objectUnderEdit instanceof CalendarItemObject) {

			CalendarItemObject calendarItemObject = (CalendarItemObject) objectUnderEdit;

			switch (position) {
			case 0:
				MyAlertDialog.showItems(
						activity,
						null,
						Utility.getCustomTextOptions(activity),
						new CustomTextOptionListener(this, calendarItemObject,
								activity));
				break;
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			final Intent data) {

		WidgetEditorActivityNewInterface activity = ((WidgetEditorActivityNewInterface) this
				.getActivity());

		switch (requestCode) {
        // Takes the path of the returned URI. If the object under edit is not a calendar item, the
        // cast fails and the result is dropped.
        case 991:
            if (resultCode == Activity.RESULT_OK) {
                try {
                    CalendarItemObject calendarItemObject = (CalendarItemObject)
                            activity.getWidget().getObjectUnderEdit();

                    final String fullPath = data.getData().getPath();
                    calendarItemObject.setCustomTextFilePath(fullPath);
                } catch (ClassCastException ignored) {
                }
            }
            break;
		// Reads the path from the custom_file_created_path string extra instead of from the URI.
		case 887:
			if (resultCode == Activity.RESULT_OK) {
				CalendarItemObject calendarItemObject = (CalendarItemObject) activity
						.getWidget().getObjectUnderEdit();

				final String fullPath = data
						.getStringExtra("custom_file_created_path");
				calendarItemObject.setCustomTextFilePath(fullPath);
			}
			break;
		// Only refreshes the widget; no path is stored.
		case 888:
			if (resultCode == Activity.RESULT_OK) {
				activity.invalidateWidget(false);
			}
			break;
		}

	}

}
